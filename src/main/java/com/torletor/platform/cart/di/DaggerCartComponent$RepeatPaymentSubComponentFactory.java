/*
 * Builds the object graph for one repeat-payment screen on top of a parent cart component. create
 * wraps the caller's arguments in a provider, then wires a side-effect flow, an interactor and a
 * view model, each memoized so that it is built at most once per returned subcomponent. The
 * interactor takes most of its inputs from the parent's providers, and the view model is built
 * from that same interactor.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.PaymentArguments;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.cart.di.repeatpayment.RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCartComponent$RepeatPaymentSubComponentFactory
        implements RepeatPaymentModule.RepeatPaymentSubComponent.Factory {
    /**
     * Parent component. Its provider objects are reused by every subcomponent this factory
     * creates, unlike the providers that are set on impl for each call.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$RepeatPaymentSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {

        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCartComponent.RepeatPaymentSubComponentImpl create(PaymentArguments arguments) {
        // A null argument fails here with a NullPointerException, before any wiring is done.
        Preconditions.checkNotNull(arguments);
        RepeatPaymentModule.RepeatPaymentInteractorModule module = new RepeatPaymentModule.RepeatPaymentInteractorModule();
        DaggerCartComponent.RepeatPaymentSubComponentImpl impl = new DaggerCartComponent.RepeatPaymentSubComponentImpl();

        // The interactor and view model factories both read this one provider, so they get the
        // same arguments object.
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);

        // Must be assigned before the interactor provider, because that constructor reads this
        // field's value when the constructor is called. DoubleCheck gives the interactor the
        // single flow held by this subcomponent.
        impl.providesSideEffectFlowProvider = DoubleCheck.provider((Provider) new RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesSideEffectFlowFactory());

        impl.providesInteractorProvider = DoubleCheck.provider((Provider)
                new RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesInteractorFactory(module, impl.argumentsProvider,
                        cartComponentImpl.cartDependenciesProvider, cartComponentImpl.getPaymentRepositoryProvider,
                        cartComponentImpl.getPaymentMethodsRepositoryProvider, cartComponentImpl.getPaymentMethodResultDataSourceProvider,
                        cartComponentImpl.getAddCardResultDataSourceProvider, cartComponentImpl.providePaymentAvailableRepositoryProvider,
                        cartComponentImpl.provideSberbankPaymentsRepositoryProvider, cartComponentImpl.provideYandexPaymentsRepositoryProvider,
                        cartComponentImpl.providesErrorTextFormatterProvider, impl.providesSideEffectFlowProvider, cartComponentImpl.getSbpBannerRepositoryProvider));

        // Comes last because it needs impl.providesInteractorProvider to be set already. The view
        // model reuses the memoized interactor rather than building its own.
        impl.providesViewModelProvider = DoubleCheck.provider(
                new RepeatPaymentModule_RepeatPaymentInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider,
                        cartComponentImpl.cartDependenciesProvider, cartComponentImpl.providesErrorTextFormatterProvider,
                        impl.argumentsProvider));
        return impl;
    }
}
