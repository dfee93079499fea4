/*
 * Holds the memoized interactor and view-model providers of one search-address graph.
 * SearchAddressSubComponentFactory.create fills them in.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor;
import com.torletor.platform.receivemethod.search.address.SearchAddressViewModel;

import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$SearchAddressSubComponentImpl {
    public Provider<SearchAddressInteractor> providesInteractorProvider;
    public Provider<SearchAddressViewModel> providesViewModelProvider;
}
