/*
 * Holds the per-call providers of one edit-address graph. The fields are public and mutable
 * because EditAddressSubComponentFactory.create assigns them one after another right after
 * constructing this object.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.kmp.receivemethod.data.UserAddress;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor;
import com.torletor.platform.receivemethod.editaddress.EditAddressViewModel;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$EditAddressSubComponentImpl {
    public Factory<EditAddressDisplayMode> displayModeProvider;
    public Factory<SelectOnMapShownSource> mapSourceProvider;
    /**
     * Memoized by DoubleCheck, so each holder yields a single interactor. The view-model provider
     * below is built on top of it.
     */
    public Provider<EditAddressInteractor> providesInteractorProvider;
    public Provider<EditAddressViewModel> providesViewModelProvider;
    public Factory<UserAddress> selectedAddressProvider;
    public Factory<AddressDetailsShownSource> sourceProvider;
}
