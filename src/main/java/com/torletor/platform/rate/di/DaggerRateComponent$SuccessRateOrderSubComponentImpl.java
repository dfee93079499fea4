/*
 * Holder for the success-rate-order view-model provider; its factory assigns the provider right
 * after construction, so the field is null until create returns, and its gets then return one
 * cached view model.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.successrateorder.SuccessRateOrderViewModel;

import dagger.internal.Provider;

public final class DaggerRateComponent$SuccessRateOrderSubComponentImpl {
    public Provider<SuccessRateOrderViewModel> providesViewModelProvider;
}
