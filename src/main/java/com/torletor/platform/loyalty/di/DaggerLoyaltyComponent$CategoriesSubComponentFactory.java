/*
 * Builds a fresh categories graph for each CategoriesArguments value. The side-effect flow
 * provider is created first, then the interactor provider, which takes the flow, the parent
 * dependencies and the constant arguments. Last comes the view-model provider, which takes the
 * interactor provider. Fields are read by value, so this order matters.
 */
package com.torletor.platform.loyalty.di;

import com.torletor.platform.loyalty.categories.CategoriesArguments;
import com.torletor.platform.loyalty.categories.CategoriesComponent;
import com.torletor.platform.loyalty.di.categories.CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.loyalty.di.categories.CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.loyalty.di.categories.CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerLoyaltyComponent$CategoriesSubComponentFactory implements CategoriesComponent.Factory
{
    public final DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl;

    public DaggerLoyaltyComponent$CategoriesSubComponentFactory(
          DaggerLoyaltyComponent$LoyaltyComponentImpl loyaltyComponentImpl)
    {
        this.loyaltyComponentImpl = loyaltyComponentImpl;
    }

    @Override
    public final DaggerLoyaltyComponent$CategoriesSubComponentImpl create(CategoriesArguments arguments)
    {
        // Null arguments throw here instead of later, inside the interactor factory.
        Preconditions.checkNotNull(arguments);
        DaggerLoyaltyComponent$CategoriesSubComponentImpl impl = new DaggerLoyaltyComponent$CategoriesSubComponentImpl();
        // The flow factory is a stateless singleton, but the DoubleCheck wrapper is new for each
        // create, so every categories graph gets its own flow.
        impl.providesSideEffectFlowProvider = DoubleCheck.provider(CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesSideEffectFlowFactory.InstanceHolder.INSTANCE);
        // Passing the memoised flow provider means the interactor uses the same flow instance that
        // is stored on this impl.
        impl.providesInteractorProvider = DoubleCheck.provider(new CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesInteractorFactory(loyaltyComponentImpl.loyaltyDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments), impl.providesSideEffectFlowProvider));
        // Because the interactor provider is memoised, the view model gets the same interactor
        // instance that this impl exposes.
        impl.providesViewModelProvider = DoubleCheck.provider(new CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesViewModelFactory(loyaltyComponentImpl.loyaltyDependenciesProvider, impl.providesInteractorProvider));
        return impl;
    }
}
