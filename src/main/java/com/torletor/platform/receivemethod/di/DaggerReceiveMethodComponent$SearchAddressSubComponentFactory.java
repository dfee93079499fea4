/*
 * Creates a search-address object graph per call. The arguments become a fixed-value provider. A
 * memoized interactor is wired from them plus the parent's dependencies, suggestions repository,
 * user-address repository and snackbar formatter. A memoized view model is then wired from the
 * context and that interactor. The returned SearchAddressSubComponentImpl keeps only the
 * interactor and view-model providers.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent$SearchAddressSubComponentFactory
        implements SearchAddressModule.SearchAddressSubComponent.Factory {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl;

    public DaggerReceiveMethodComponent$SearchAddressSubComponentFactory(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl) {
        this.receiveMethodComponentImpl = receiveMethodComponentImpl;
    }

    @Override
    public final DaggerReceiveMethodComponent$SearchAddressSubComponentImpl create(SearchAddressArguments arguments) {
        // Null arguments fail here with a NullPointerException before anything is built.
        Preconditions.checkNotNull(arguments);
        SearchAddressModule.ReceiveMethodInteractorModule module = new SearchAddressModule.ReceiveMethodInteractorModule();
        DaggerReceiveMethodComponent$SearchAddressSubComponentImpl impl = new DaggerReceiveMethodComponent$SearchAddressSubComponentImpl();
        // Local only, since nothing but the interactor factory needs it.
        Factory<SearchAddressArguments> argumentsProvider = InstanceFactory.create(arguments);
        // The suggestions repository provider is not memoized in the parent. The user-address
        // repository, in contrast, is the parent's single shared instance.
        impl.providesInteractorProvider = DoubleCheck.provider(new SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, argumentsProvider,
                receiveMethodComponentImpl.provideSuggestionsRepositoryProvider,
                receiveMethodComponentImpl.provideUserAddressRepositoryProvider,
                receiveMethodComponentImpl.provideReceiveMethodSnackbarFormatterProvider));
        // Receives the memoized interactor provider, so it must be assigned after it. The view
        // model and any other reader then share one interactor.
        impl.providesViewModelProvider = DoubleCheck.provider(new SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(module,
                receiveMethodComponentImpl.getContextProvider, impl.providesInteractorProvider));
        return impl;
    }
}
