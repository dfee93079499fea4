/*
 * Holds the memoized view model provider, which the factory assigns right after construction.
 */
package ru.talrolor.di;

import com.torletor.platform.orderstatus.api.OrderStatusComponent;

import dagger.internal.Provider;

public final class DaggerAppComponent$OrderStatusSubComponentImpl {
      public Provider<OrderStatusComponent.ViewModel> provideViewModelProvider;
    }
