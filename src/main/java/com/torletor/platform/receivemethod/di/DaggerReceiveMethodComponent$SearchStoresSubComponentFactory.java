/*
 * Creates a search-stores object graph per call. A memoized interactor is wired from the parent's
 * dependencies object and the call's arguments. A memoized view model is wired from the parent's
 * context provider, that interactor and the dependencies again. Unlike the other screen graphs
 * here, it takes no repositories or formatters from the parent.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule;
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.search.stores.SearchStoresModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.search.stores.SearchStoresArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent$SearchStoresSubComponentFactory
        implements SearchStoresModule.SearchStoresSubComponent.Factory {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl;

    public DaggerReceiveMethodComponent$SearchStoresSubComponentFactory(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl) {
        this.receiveMethodComponentImpl = receiveMethodComponentImpl;
    }

    @Override
    public final DaggerReceiveMethodComponent$SearchStoresSubComponentImpl create(SearchStoresArguments arguments) {
        // Rejects null arguments with a NullPointerException before any provider is built.
        Preconditions.checkNotNull(arguments);
        SearchStoresModule.ReceiveMethodInteractorModule module = new SearchStoresModule.ReceiveMethodInteractorModule();
        DaggerReceiveMethodComponent$SearchStoresSubComponentImpl impl = new DaggerReceiveMethodComponent$SearchStoresSubComponentImpl();
        Factory<SearchStoresArguments> argumentsProvider = InstanceFactory.create(arguments);
        // Memoized per graph: every get on this provider returns the one interactor built on first
        // use.
        impl.providesInteractorProvider = DoubleCheck.provider(new SearchStoresModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, argumentsProvider));
        // Built after the interactor provider, which it takes as input. It also receives the
        // dependencies provider a second time.
        impl.providesViewModelProvider = DoubleCheck.provider(new SearchStoresModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(module,
                receiveMethodComponentImpl.getContextProvider, impl.providesInteractorProvider,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider));
        return impl;
    }
}
