package com.torletor.platform.cart.di;

import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorViewModel;
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorInteractor;

import dagger.internal.Provider;

/**
 * Filled by its factory. Both providers are memoized per subcomponent instance.
 */
public final class DaggerCartComponent$SbpBankSelectorSubComponentImpl {
    public Provider<SbpBankSelectorInteractor> providesInteractorProvider;

    public Provider<SbpBankSelectorViewModel> providesViewModelProvider;
}
