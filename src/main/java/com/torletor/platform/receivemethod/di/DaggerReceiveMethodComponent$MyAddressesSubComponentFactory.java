/*
 * Creates a my-addresses object graph per call from a single arguments value. The arguments are
 * wrapped as a fixed-value provider. A memoized interactor provider is built from them, and a
 * memoized view-model provider then takes that interactor. Everything else comes from the parent
 * component's shared providers, so every graph shares the parent's dependencies, router, snackbar
 * formatter and modified-list repository.
 */
package com.torletor.platform.receivemethod.di;

import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerReceiveMethodComponent$MyAddressesSubComponentFactory
        implements MyAddressesModule.MyAddressesSubComponent.Factory {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl;

    public DaggerReceiveMethodComponent$MyAddressesSubComponentFactory(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl receiveMethodComponentImpl) {
        this.receiveMethodComponentImpl = receiveMethodComponentImpl;
    }

    @Override
    public final DaggerReceiveMethodComponent$MyAddressesSubComponentImpl create(MyAddressesArguments arguments) {
        // A null arguments value stops creation here with a NullPointerException.
        Preconditions.checkNotNull(arguments);
        MyAddressesModule.MyAddressesInteractorModule module = new MyAddressesModule.MyAddressesInteractorModule();
        DaggerReceiveMethodComponent$MyAddressesSubComponentImpl impl = new DaggerReceiveMethodComponent$MyAddressesSubComponentImpl();
        impl.argumentsProvider = InstanceFactory.create(arguments);
        // The dependencies provider is passed twice because two of the interactor factory's inputs
        // are both satisfied by the same dependencies object. The modified-list repository is the
        // parent's memoized instance.
        impl.providesInteractorProvider = DoubleCheck.provider(new MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory(module,
                impl.argumentsProvider, receiveMethodComponentImpl.receiveMethodDependenciesProvider,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider,
                receiveMethodComponentImpl.provideUserAddressHasBeenDeletedRepositoryProvider,
                receiveMethodComponentImpl.getRouterProvider));
        // Built after the interactor provider so it can receive it. DoubleCheck makes the view
        // model a single instance per created graph.
        impl.providesViewModelProvider = DoubleCheck.provider(new MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory(module,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, impl.providesInteractorProvider,
                receiveMethodComponentImpl.receiveMethodDependenciesProvider, receiveMethodComponentImpl.getRouterProvider,
                receiveMethodComponentImpl.provideReceiveMethodSnackbarFormatterProvider, impl.argumentsProvider));
        return impl;
    }
}
