package com.torletor.platform.cart.di;

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalViewModel;
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Interactor and view model providers are memoized, so one instance of each lives as long as this
 * object.
 */
public final class DaggerCartComponent$DeliveryIntervalSubComponentImpl {
    public InstanceFactory<DeliveryIntervalArguments> argumentsProvider;

    public Provider<DeliveryIntervalInteractor> providesInteractorProvider;

    public Provider<DeliveryIntervalViewModel> providesViewModelProvider;
}
