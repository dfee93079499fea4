/*
 * Holder for the rate-order view-model provider; its factory assigns the provider right after
 * construction, so the field is null until create returns.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.rateorder.RateOrderViewModel;

import dagger.internal.Provider;

public final class DaggerRateComponent$RateOrderSubComponentImpl {
    public Provider<RateOrderViewModel> providesViewModelProvider;
}
