/*
 * Creates a select-on-map object graph per call and returns it as a SelectOnMapComponent. It first
 * builds a side-effects flow. Next come middleware dependencies that bundle that flow with many of
 * the parent's repositories, data sources and analytics. The interactor is built from the
 * middleware dependencies, the same flow and the call's arguments, and the view model last from
 * the interactor. Every step is memoized, so within one graph the middleware dependencies and the
 * interactor receive the same flow instance.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.di.map.SelectOnMapModule;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.map.SelectOnMapComponent;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.map.StoresMapArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent$SelectOnMapSubComponentFactory
        implements SelectOnMapModule.SelectOnMapSubComponent.Factory {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl;

    public DaggerReceiveMethodComponent$SelectOnMapSubComponentFactory(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl) {
        this.receiveMethodComponentImpl = receiveMethodComponentImpl;
    }

    @Override
    public final SelectOnMapComponent create(SelectOnMapShownSource shownSource, StoresMapArguments arguments,
            String deeplink) {
        // shownSource and arguments must not be null; deeplink is not checked and may be null.
        Preconditions.checkNotNull(shownSource);
        Preconditions.checkNotNull(arguments);
        SelectOnMapModule.SelectOnMapInteractorModule module = new SelectOnMapModule.SelectOnMapInteractorModule();
        DaggerReceiveMethodComponent$SelectOnMapSubComponentImpl impl = new DaggerReceiveMethodComponent$SelectOnMapSubComponentImpl();
        // Memoized, so there is one MutableSharedFlow per graph. It must exist before both
        // providers below that take it.
        impl.provideSideEffectsFlowProvider = DoubleCheck.provider(new SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory());
        // Assigned before the interactor, which takes it as input. The forwarding providers it
        // gathers from the parent still resolve each value from the dependencies object when they
        // are used.
        impl.provideSelectOnMapMiddlewareDependenciesProvider = DoubleCheck.provider(new SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, impl.provideSideEffectsFlowProvider,
                receiveMethodComponentImpl.provideAuthStatusRepositoryProvider,
                receiveMethodComponentImpl.getLocationRepositoryProvider,
                receiveMethodComponentImpl.getSavedAddressDataSourceProvider,
                receiveMethodComponentImpl.getReceiveMethodRepositoryProvider,
                receiveMethodComponentImpl.provideUserAddressRepositoryProvider,
                receiveMethodComponentImpl.getSuggestionsDataSourceProvider,
                receiveMethodComponentImpl.getStoresLegendDataSourceProvider,
                receiveMethodComponentImpl.getSelectOnMapDataSourceProvider,
                receiveMethodComponentImpl.getTogglesRepositoryProvider,
                receiveMethodComponentImpl.getUserStatusDeleteRepositoryProvider,
                receiveMethodComponentImpl.getNetClientConfigProvider,
                receiveMethodComponentImpl.getReceiveMethodAnalyticsProvider,
                receiveMethodComponentImpl.getUserPropertyAnalyticsProvider,
                receiveMethodComponentImpl.getSelectedAddressDataSourceProvider,
                receiveMethodComponentImpl.getAddressesServiceProvider));
        // These fixed-value providers are first needed by the interactor, so they are assigned
        // just before it.
        impl.sourceProvider = InstanceFactory.create(shownSource);
        // The deeplink is optional, so it is bound as a nullable instance.
        impl.deeplinkProvider = InstanceFactory.createNullable(deeplink);
        impl.storesMapArgumentsProvider = InstanceFactory.create(arguments);
        // Takes the same side-effects flow provider as the middleware dependencies, so both sides
        // of the graph share one flow.
        impl.providesInteractorProvider = DoubleCheck.provider(new SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider,
                impl.provideSelectOnMapMiddlewareDependenciesProvider, impl.provideSideEffectsFlowProvider,
                impl.sourceProvider, impl.deeplinkProvider, impl.storesMapArgumentsProvider,
                receiveMethodComponentImpl.provideReceiveMethodSnackbarFormatterProvider,
                receiveMethodComponentImpl.getTogglesRepositoryProvider));
        // Wired last because it needs the interactor provider. getViewModel on the returned graph
        // reads this provider.
        impl.provideViewModelProvider = DoubleCheck.provider(new SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, impl.providesInteractorProvider,
                receiveMethodComponentImpl.getRouterProvider, impl.storesMapArgumentsProvider));
        return impl;
    }
}
