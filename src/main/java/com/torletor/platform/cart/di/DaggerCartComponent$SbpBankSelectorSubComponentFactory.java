/*
 * Builds the object graph for one SBP bank-selector screen from a parent cart component. create
 * wraps the caller's arguments and passes them, with the parent's providers, into a memoized
 * interactor. It then builds a memoized view model from that interactor. Each create call returns
 * a new subcomponent with its own single interactor and view model.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule;
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.sbpbankselector.SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$SbpBankSelectorSubComponentFactory
        implements SbpBankSelectorModule.SbpBankSelectorSubComponent.Factory {
    /**
     * Parent component whose provider objects are reused by all subcomponents this factory
     * creates.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$SbpBankSelectorSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.SbpBankSelectorSubComponentImpl create(SbpBankSelectorArguments arguments) {
        // Null arguments are rejected with a NullPointerException before anything is wired.
        Preconditions.checkNotNull(arguments);
        SbpBankSelectorModule.SbpBankSelectorInteractorModule module = new SbpBankSelectorModule.SbpBankSelectorInteractorModule();
        DaggerCartComponent.SbpBankSelectorSubComponentImpl impl = new DaggerCartComponent.SbpBankSelectorSubComponentImpl();

        // The arguments provider is created inline and given only to the interactor factory. The
        // view model factory is not handed it.
        impl.providesInteractorProvider = DoubleCheck.provider(
                new SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesInteractorFactory(module,
                        cartComponentImpl.cartDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments),
                        cartComponentImpl.provideLoadBanksSbpRepository$diProvider));

        // Must follow the interactor assignment, since it passes impl.providesInteractorProvider.
        // The view model therefore reuses that memoized interactor.
        impl.providesViewModelProvider = DoubleCheck.provider(
                new SbpBankSelectorModule_SbpBankSelectorInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider,
                        cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}
