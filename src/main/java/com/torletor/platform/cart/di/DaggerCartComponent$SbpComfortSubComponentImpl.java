package com.torletor.platform.cart.di;

import com.torletor.platform.cart.sbpcomfort.SbpComfortViewModel;

import dagger.internal.Provider;

/**
 * Null until its factory's create() assigns the single provider.
 */
public final class DaggerCartComponent$SbpComfortSubComponentImpl {
    public Provider<SbpComfortViewModel> providesViewModelProvider;
}
