package com.torletor.platform.cart.di;

import com.torletor.platform.cart.start.collect.order.StartCollectOrderViewModel;
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderInteractor;

import dagger.internal.Provider;

/**
 * Filled by its factory. The view model provider depends on the interactor provider stored
 * alongside it.
 */
public final class DaggerCartComponent$StartCollectOrderSubComponentImpl {
    public Provider<StartCollectOrderInteractor> providesInteractorProvider;

    public Provider<StartCollectOrderViewModel> providesViewModelProvider;
}
