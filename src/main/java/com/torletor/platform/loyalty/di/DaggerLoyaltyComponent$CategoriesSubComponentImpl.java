/*
 * Holds the memoised providers for one categories screen: the shared side-effect flow, the
 * interactor and the view model.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.categories.CategoriesViewModel;
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect;
import com.torletor.platform.loyalty.categories.mvi.CategoriesInteractor;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerLoyaltyComponent$CategoriesSubComponentImpl {
    /**
     * Within one impl, every consumer reads the same flow through this provider.
     */
    public Provider<MutableSharedFlow<CategoriesEffect.SideEffect>> providesSideEffectFlowProvider;

    public Provider<CategoriesInteractor> providesInteractorProvider;

    public Provider<CategoriesViewModel> providesViewModelProvider;
}
