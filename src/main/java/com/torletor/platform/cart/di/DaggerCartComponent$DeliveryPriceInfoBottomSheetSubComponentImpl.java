package com.torletor.platform.cart.di;

import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetViewModel;
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetInteractor;

import dagger.internal.Provider;

/**
 * Holds one memoized interactor and view model per create call. Unlike the other holders, it keeps
 * no arguments provider.
 */
public final class DaggerCartComponent$DeliveryPriceInfoBottomSheetSubComponentImpl {
    public Provider<DeliveryPriceInfoBottomSheetInteractor> providesInteractorProvider;

    public Provider<DeliveryPriceInfoBottomSheetViewModel> providesViewModelProvider;
}
