/*
 * Builds a fresh tutorial graph for each TutorialArguments value. The side-effect flow and the
 * constant arguments provider are set up first. The interactor takes the flow, the arguments and
 * the parent dependencies. The view model takes the dependencies, the same arguments provider and
 * the memoised interactor.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.di.tutorial.TutorialModule_TutorialInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.loyalty.di.tutorial.TutorialModule_TutorialInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.loyalty.di.tutorial.TutorialModule_TutorialInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.loyalty.tutorial.TutorialArguments;
import com.torletor.platform.loyalty.tutorial.TutorialComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLoyaltyComponent$TutorialSubComponentFactory implements TutorialComponent.Factory
{
    public final DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl;

    public DaggerLoyaltyComponent$TutorialSubComponentFactory(
          DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl)
    {
        this.loyaltyComponentImpl = loyaltyComponentImpl;
    }

    @Override
    public final DaggerLoyaltyComponent$TutorialSubComponentImpl create(TutorialArguments arguments)
    {
        Preconditions.checkNotNull(arguments);
        DaggerLoyaltyComponent$TutorialSubComponentImpl impl = new DaggerLoyaltyComponent$TutorialSubComponentImpl();
        // A new DoubleCheck around the singleton flow factory gives each tutorial graph its own
        // flow.
        impl.providesSideEffectFlowProvider = DoubleCheck.provider((Provider) TutorialModule_TutorialInteractorModule_ProvidesSideEffectFlowFactory.InstanceHolder.INSTANCE);
        // Stored on the impl because both the interactor and the view-model factory below read it.
        // It must be set before either one is built.
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesInteractorProvider = DoubleCheck.provider(new TutorialModule_TutorialInteractorModule_ProvidesInteractorFactory(loyaltyComponentImpl.loyaltyDependenciesProvider, impl.argumentsProvider, impl.providesSideEffectFlowProvider));
        // Built last because it captures the interactor provider field by value, so it must
        // already be set.
        impl.providesViewModelProvider = DoubleCheck.provider(new TutorialModule_TutorialInteractorModule_ProvidesViewModelFactory(loyaltyComponentImpl.loyaltyDependenciesProvider, impl.argumentsProvider, impl.providesInteractorProvider));
        return impl;
    }
}
