/*
 * Builds a product-for-stamps sub-component, despite the class name, by filling a fresh
 * SubscriptionDetailsSubComponentImpl for one set of arguments. The arguments are wrapped as an
 * instance provider. The interactor provider is built from the root dependencies and those
 * arguments, and the view model provider from both plus the interactor provider. DoubleCheck makes
 * each object lazy and single within one sub-component, and the dependencies provider is the one
 * shared by the root.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments;
import com.lansatec.cardnumberone.di.stamps.ProductForStampsInteractorModule_ProvidesInteractorFactory;
import com.lansatec.cardnumberone.di.stamps.ProductForStampsInteractorModule_ProvidesViewModelFactory;
import com.lansatec.cardnumberone.stamps.details.ProductForStampsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentFactory
        implements ProductForStampsComponent.Factory {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl;

    public DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentFactory(DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImplParam) {

        this.cardNumberOneComponentImpl = cardNumberOneComponentImplParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl create(ProductForStampsArguments argumentsParam) {
        // A null argument throws a NullPointerException here, before anything is allocated.
        Preconditions.checkNotNull(argumentsParam);
        DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl impl =
                new DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl();
        // Set before both providers below, since each module factory takes the field's value when
        // constructed.
        impl.argumentsProvider =
                (InstanceFactory) InstanceFactory.create(argumentsParam);
        // Cached per sub-component; another create call gets its own interactor.
        impl.providesInteractorProvider =
                DoubleCheck.provider(
                        new ProductForStampsInteractorModule_ProvidesInteractorFactory(
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.argumentsProvider
                        )
                );
        // Takes dependencies, arguments and the cached interactor provider in that order, so the
        // view model shares this sub-component's interactor cache.
        impl.providesViewModelProvider =
                (dagger.internal.Provider) DoubleCheck.provider(
                        new ProductForStampsInteractorModule_ProvidesViewModelFactory(
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.argumentsProvider,
                                impl.providesInteractorProvider
                        )
                );
        return impl;
    }
}
