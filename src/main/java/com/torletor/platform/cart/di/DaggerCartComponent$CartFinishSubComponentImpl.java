package com.torletor.platform.cart.di;

import com.torletor.platform.cart.finish.CartFinishViewModel;
import com.torletor.platform.cart.finish.mvi.CartFinishInteractor;

import dagger.internal.Provider;

/**
 * Fields stay null until the factory's create assigns them.
 */
public final class DaggerCartComponent$CartFinishSubComponentImpl {
    public Provider<CartFinishInteractor> providesInteractorProvider;

    public Provider<CartFinishViewModel> provideViewModelProvider;
}
