/*
 * Builds an all-goods stamps sub-component for one set of arguments by filling a fresh
 * StampsAllGoodsSubComponentImpl. The arguments become an instance provider. The interactor
 * provider combines them with the root dependencies, and the view model provider takes both inputs
 * plus that interactor provider. DoubleCheck wrapping means each object is built lazily and at
 * most once within a single sub-component, while the root dependencies stay shared across all of
 * them.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.api.stamps.all.StampsAllGoodsArguments;
import com.lansatec.cardnumberone.di.stamps.allgoods.ProductForStampsAllGoodsInteractorModule_ProvideInteractorFactory;
import com.lansatec.cardnumberone.di.stamps.allgoods.ProductForStampsAllGoodsInteractorModule_ProvideViewModelFactory;
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCardNumberOneComponent$StampsAllGoodsSubComponentFactory
        implements StampsAllGoodsComponent.Factory {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl;

    public DaggerCardNumberOneComponent$StampsAllGoodsSubComponentFactory(DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImplParam) {

        this.cardNumberOneComponentImpl = cardNumberOneComponentImplParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl create(StampsAllGoodsArguments argumentsParam) {
        // Null arguments stop here with a NullPointerException, so no partially filled
        // sub-component is ever returned.
        Preconditions.checkNotNull(argumentsParam);
        DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl impl =
                new DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl();
        // Assigned first because both module factories below take the field's value at
        // construction time.
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(argumentsParam);

        impl.provideInteractorProvider =
                (dagger.internal.Provider) DoubleCheck.provider(
                        new ProductForStampsAllGoodsInteractorModule_ProvideInteractorFactory(
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.argumentsProvider
                        )
                );

        // Argument order differs from the barcode view model: dependencies come before arguments
        // here, matching this module factory's constructor, so copying one call to the other would
        // not compile or would mix up providers.
        impl.provideViewModelProvider =
                (dagger.internal.Provider) DoubleCheck.provider(
                        new ProductForStampsAllGoodsInteractorModule_ProvideViewModelFactory(
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.argumentsProvider,
                                impl.provideInteractorProvider
                        )
                );
        return impl;
    }
}
