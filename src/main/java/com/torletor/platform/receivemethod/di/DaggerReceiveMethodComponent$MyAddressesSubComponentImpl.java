/*
 * Holds the arguments, interactor and view-model providers of one my-addresses graph.
 * MyAddressesSubComponentFactory.create fills them in right after construction.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$MyAddressesSubComponentImpl {
    public Factory<MyAddressesArguments> argumentsProvider;
    public Provider<MyAddressesInteractor> providesInteractorProvider;
    public Provider<MyAddressesViewModel> providesViewModelProvider;
}
