/*
 * Holder for the start-rate-order view-model provider; its factory assigns the provider right
 * after construction, so the field is null until create returns.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.startrateorder.StartRateOrderViewModel;

import dagger.internal.Provider;

public final class DaggerRateComponent$StartRateOrderSubComponentImpl {
    public Provider<StartRateOrderViewModel> providesViewModelProvider;
}
