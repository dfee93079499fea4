/*
 * Builds the object graph for one web-payment screen. create checks and wraps the caller's
 * arguments, then passes them, with several parent cart repositories, into a memoized interactor.
 * It then builds a memoized view model from that interactor and the same arguments. Each call
 * produces a separate subcomponent whose interactor and view model are built at most once.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.di.webpayment.WebPaymentModule;
import com.torletor.platform.cart.di.webpayment.WebPaymentModule_CartInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.webpayment.WebPaymentModule_CartInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.cart.webpayment.WebPaymentArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCartComponent$WebPaymentSubComponentFactory
        implements WebPaymentModule.WebPaymentSubComponent.Factory {
    /**
     * Parent component whose repository providers are reused by every subcomponent created here.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$WebPaymentSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.WebPaymentSubComponentImpl create(WebPaymentArguments arguments) {
        // A null argument fails here with a NullPointerException, before any providers are built.
        Preconditions.checkNotNull(arguments);
        WebPaymentModule.CartInteractorModule module = new WebPaymentModule.CartInteractorModule();
        DaggerCartComponent.WebPaymentSubComponentImpl impl = new DaggerCartComponent.WebPaymentSubComponentImpl();

        // Stored on impl and read by both factories below, so the interactor and the view model
        // receive the same arguments instance.
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);

        // The repository providers are taken from the parent, so the same provider objects are
        // shared across subcomponents, while this interactor exists once per subcomponent.
        impl.providesInteractorProvider = DoubleCheck.provider(
                new WebPaymentModule_CartInteractorModule_ProvidesInteractorFactory(module,
                        cartComponentImpl.cartDependenciesProvider, impl.argumentsProvider,
                        cartComponentImpl.getAddCardResultDataSourceProvider, cartComponentImpl.provideForceCartCleanRepository$diProvider,
                        cartComponentImpl.getPaymentRepositoryProvider, cartComponentImpl.providePaymentAvailableRepositoryProvider,
                        cartComponentImpl.provideCheckoutStateRepositoryProvider));

        // Assigned last because it reads impl.providesInteractorProvider, which must already be
        // set.
        impl.providesViewModelProvider = DoubleCheck.provider(
                new WebPaymentModule_CartInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider,
                        impl.argumentsProvider));
        return impl;
    }
}
