/*
 * Builds a new edit-address object graph on each call to create. The caller's arguments are
 * wrapped as fixed-value providers. An interactor provider and a view-model provider are then
 * wired from those values plus shared providers held by the parent receive-method component. The
 * view-model provider takes the interactor provider as input, so the view model is built on the
 * same memoized interactor. All per-call state lives in the returned EditAddressSubComponentImpl;
 * the factory itself holds only the parent component.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.kmp.receivemethod.data.UserAddress;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressStringArgument;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent$EditAddressSubComponentFactory
        implements EditAddressModule.EditAddressSubComponent.Factory {
    /**
     * Parent graph whose shared providers are reused by every edit-address graph this factory
     * creates: dependencies, router, analytics, error formatter and the modified-list repository.
     */
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl;

    public DaggerReceiveMethodComponent$EditAddressSubComponentFactory(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl) {
        this.receiveMethodComponentImpl = receiveMethodComponentImpl;
    }

    @Override
    public final DaggerReceiveMethodComponent$EditAddressSubComponentImpl create(UserAddress selectedAddress,
            EditAddressDisplayMode displayMode, AddressDetailsShownSource source, SelectOnMapShownSource mapSource,
            EditAddressStringArgument editAddressStringArgument) {
        // Creation stops with a NullPointerException, before any provider is built, if
        // displayMode, source or mapSource is null.
        Preconditions.checkNotNull(displayMode);
        Preconditions.checkNotNull(source);
        Preconditions.checkNotNull(mapSource);
        // One module instance per call, passed to both factories below so the interactor and the
        // view model come from the same module object.
        EditAddressModule.EditAddressInteractorModule module = new EditAddressModule.EditAddressInteractorModule();
        DaggerReceiveMethodComponent$EditAddressSubComponentImpl impl = new DaggerReceiveMethodComponent$EditAddressSubComponentImpl();
        impl.selectedAddressProvider = InstanceFactory.create(selectedAddress);
        impl.displayModeProvider = InstanceFactory.create(displayMode);
        impl.sourceProvider = InstanceFactory.create(source);
        impl.mapSourceProvider = InstanceFactory.create(mapSource);
        // Kept as a local rather than on impl because only the interactor factory takes it.
        Factory<EditAddressStringArgument> editAddressStringArgumentProvider = InstanceFactory.create(editAddressStringArgument);
        // DoubleCheck memoizes the result, so every get on this provider within one graph returns
        // the same interactor. A second create call builds a separate graph with its own
        // interactor.
        impl.providesInteractorProvider = DoubleCheck.provider(new EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, impl.selectedAddressProvider,
                impl.displayModeProvider, receiveMethodComponentImpl.provideUserAddressHasBeenDeletedRepositoryProvider,
                receiveMethodComponentImpl.getRouterProvider, receiveMethodComponentImpl.getReceiveMethodAnalyticsProvider,
                receiveMethodComponentImpl.provideErrorTextFormatterProvider, impl.sourceProvider, impl.mapSourceProvider,
                editAddressStringArgumentProvider));
        // Takes the memoized interactor provider, so the view model gets the same interactor that
        // anything else reading impl sees. It must be built after providesInteractorProvider is
        // assigned, because it reads that field's value here.
        impl.providesViewModelProvider = DoubleCheck.provider(new EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory(module,
                impl.providesInteractorProvider, impl.selectedAddressProvider,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, receiveMethodComponentImpl.getRouterProvider,
                impl.displayModeProvider, impl.sourceProvider));
        return impl;
    }
}
