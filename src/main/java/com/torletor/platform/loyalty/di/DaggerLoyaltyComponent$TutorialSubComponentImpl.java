/*
 * Holds the memoised providers for one tutorial screen, plus the arguments provider that the
 * factory reads.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.tutorial.TutorialViewModel;
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect;
import com.torletor.platform.loyalty.tutorial.mvi.TutorialInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerLoyaltyComponent$TutorialSubComponentImpl {
    public Provider<MutableSharedFlow<TutorialEffect.SideEffect>> providesSideEffectFlowProvider;

    public Provider<TutorialInteractor> providesInteractorProvider;

    public Provider<TutorialViewModel> providesViewModelProvider;

    /**
     * Constant provider that returns the TutorialArguments passed to create.
     */
    public InstanceFactory argumentsProvider;
}
