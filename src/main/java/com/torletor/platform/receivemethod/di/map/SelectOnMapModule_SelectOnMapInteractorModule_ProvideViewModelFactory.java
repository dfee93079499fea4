/*
 * Builds the map-selection view model on demand. Each get() call reads the receive-method
 * dependencies, interactor, router and stores-map arguments from their providers. It then packs
 * them into a view-model dependency bundle that includes a state-to-view-state mapper built in the
 * same call. Finally it returns a new SelectOnMapViewModel that holds the bundle and the
 * interactor. Nothing is cached here, so every call yields a new view model and a new mapper.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor;
import com.torletor.platform.receivemethod.map.SelectOnMapStateToViewStateMapper;
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel;
import com.torletor.platform.receivemethod.map.StoresMapArguments;
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;
    public final Provider<SelectOnMapInteractor> interactorProvider;
    public final Provider<Router> routerProvider;
    public final Provider<StoresMapArguments> storesMapArgumentsProvider;

    public SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory(
            SelectOnMapModule.SelectOnMapInteractorModule module,
            Provider receiveMethodDependenciesProvider,
            Provider interactorProvider,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetRouterProvider routerProvider,
            Provider storesMapArgumentsProvider) {
        this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.storesMapArgumentsProvider = storesMapArgumentsProvider;
    }

    @Override
    public final Object get() {
        // All four providers are read once per get(), before anything is built. Whatever scoping
        // those providers apply, whether shared or fresh per call, carries straight into the view
        // model.
        ReceiveMethodDependencies dependencies = receiveMethodDependenciesProvider.get();
        SelectOnMapInteractor interactor = interactorProvider.get();
        Router router = routerProvider.get();
        StoresMapArguments arguments = storesMapArgumentsProvider.get();
        // The mapper takes the stores-map arguments twice: once as the force-switch tab value read
        // up front, and once as the whole object. The same toggles repository goes to the mapper
        // directly and to a new ZonesShopsUiResolver made only for this mapper.
        SelectOnMapViewModel.Dependencies viewModelDependencies = new SelectOnMapViewModel.Dependencies(
                dependencies.getDispatchers(),
                new SelectOnMapStateToViewStateMapper(dependencies.getContext(), arguments.getForceSwitchToTab(),
                        dependencies.getTogglesRepository(), dependencies.getBrandConfigProvider(), arguments,
                        new ZonesShopsUiResolver(dependencies.getTogglesRepository())),
                router,
                dependencies.getReceiveMethodAnalytics(),
                dependencies.getUserPropertyAnalytics());
        // The interactor stays outside the dependency bundle and is passed beside it as its own
        // constructor argument.
        return new SelectOnMapViewModel(viewModelDependencies, interactor);
    }
}
