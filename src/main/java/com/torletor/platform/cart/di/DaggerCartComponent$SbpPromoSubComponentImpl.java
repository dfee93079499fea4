package com.torletor.platform.cart.di;

import com.torletor.platform.cart.sbppromo.SbpPromoViewModel;

import dagger.internal.Provider;

/**
 * Null until its factory's create() assigns the view model provider.
 */
public final class DaggerCartComponent$SbpPromoSubComponentImpl {
    public Provider<SbpPromoViewModel> providesViewModelProvider;
}
