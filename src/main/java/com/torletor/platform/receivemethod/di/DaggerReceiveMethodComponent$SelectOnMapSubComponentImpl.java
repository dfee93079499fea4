/*
 * Holds the providers of one select-on-map graph and exposes its view model through the
 * SelectOnMapComponent interface. SelectOnMapSubComponentFactory.create fills every field before
 * returning the object. An instance built any other way has null providers and fails on
 * getViewModel.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.di.map.SelectOnMapMiddlewareSetCreator;
import com.torletor.platform.receivemethod.map.SelectOnMapComponent;
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel;
import com.torletor.platform.receivemethod.map.StoresMapArguments;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DaggerReceiveMethodComponent$SelectOnMapSubComponentImpl implements SelectOnMapComponent {
    /**
     * Bound with createNullable, so get may return null.
     */
    public dagger.internal.Factory<String> deeplinkProvider;
    public Provider<SelectOnMapMiddlewareSetCreator.Dependencies> provideSelectOnMapMiddlewareDependenciesProvider;
    public Provider<MutableSharedFlow<SelectOnMapSideEffect>> provideSideEffectsFlowProvider;
    public Provider<SelectOnMapViewModel> provideViewModelProvider;
    public Provider<SelectOnMapInteractor> providesInteractorProvider;
    public dagger.internal.Factory<SelectOnMapShownSource> sourceProvider;
    public dagger.internal.Factory<StoresMapArguments> storesMapArgumentsProvider;

    /**
     * Returns the memoized view model: the first call builds it, and later calls return the same
     * instance.
     */
    @Override
    public final SelectOnMapComponent.ViewModel getViewModel() {
        return provideViewModelProvider.get();
    }
}
