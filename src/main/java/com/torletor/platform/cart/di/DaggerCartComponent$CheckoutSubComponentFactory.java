/*
 * Builds a checkout subcomponent for one CheckoutArguments and stores each provider on the
 * returned impl. Four subcomponent-local bindings are set up first: the arguments, the effect
 * adapter, the checkout error formatter and the side-effect flow. The interactor is then wired
 * from these plus many parent-component providers, and the view model last from the interactor.
 * Every binding except the arguments is wrapped in DoubleCheck, so each resolves once per
 * subcomponent and is reused afterwards.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.checkout.CheckoutArguments;
import com.torletor.platform.cart.di.checkout.CheckoutModule;
import com.torletor.platform.cart.di.checkout.CheckoutModule_CheckoutInteractorModule_ProvideCheckoutEffectAdapterFactory;
import com.torletor.platform.cart.di.checkout.CheckoutModule_CheckoutInteractorModule_ProvideCheckoutErrorTextFormatterFactory;
import com.torletor.platform.cart.di.checkout.CheckoutModule_CheckoutInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.checkout.CheckoutModule_CheckoutInteractorModule_ProvidesSideEffectFlowFactory;
import com.torletor.platform.cart.di.checkout.CheckoutModule_CheckoutInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCartComponent$CheckoutSubComponentFactory implements CheckoutModule.CheckoutSubComponent.Factory {
    /**
     * Parent component supplying the shared providers; its fields are read anew on each create
     * call and must be set beforehand.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$CheckoutSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {
        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    public final DaggerCartComponent.CheckoutSubComponentImpl create(CheckoutArguments arguments) {
        // A null arguments object fails here with a NullPointerException before anything is
        // allocated.
        Preconditions.checkNotNull(arguments);
        CheckoutModule.CheckoutInteractorModule module = new CheckoutModule.CheckoutInteractorModule();
        DaggerCartComponent.CheckoutSubComponentImpl impl = new DaggerCartComponent.CheckoutSubComponentImpl();
        impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.provideCheckoutEffectAdapterProvider = DoubleCheck.provider(new CheckoutModule_CheckoutInteractorModule_ProvideCheckoutEffectAdapterFactory());
        // Checkout-specific error formatter built from the parent's context provider. This one
        // cached instance is passed to both the interactor and the view model, alongside the
        // parent's general error-text formatter that the interactor also receives.
        impl.provideCheckoutErrorTextFormatterProvider = DoubleCheck.provider(new CheckoutModule_CheckoutInteractorModule_ProvideCheckoutErrorTextFormatterFactory(module, cartComponentImpl.getContextProvider));
        impl.providesSideEffectFlowProvider = DoubleCheck.provider((Provider) new CheckoutModule_CheckoutInteractorModule_ProvidesSideEffectFlowFactory());
        // Reads the four impl fields assigned above, so those assignments must come first; reading
        // any of them earlier would hand null to the factory.
        impl.providesInteractorProvider = DoubleCheck.provider(new CheckoutModule_CheckoutInteractorModule_ProvidesInteractorFactory(module, impl.argumentsProvider, cartComponentImpl.cartDependenciesProvider, cartComponentImpl.getCartCheckoutRepositoryProvider, cartComponentImpl.getNoProductLocalCartRepositoryProvider, impl.provideCheckoutEffectAdapterProvider, cartComponentImpl.provideCheckoutStateRepositoryProvider, cartComponentImpl.getCheckoutEntryHandoffRepositoryProvider, cartComponentImpl.provideEditAddressErrorDataSource$diProvider, impl.provideCheckoutErrorTextFormatterProvider, cartComponentImpl.providesErrorTextFormatterProvider, cartComponentImpl.provideForceCartCleanRepository$diProvider, cartComponentImpl.providePaymentAvailableRepositoryProvider, cartComponentImpl.provideSberbankPaymentsRepositoryProvider, cartComponentImpl.provideYandexPaymentsRepositoryProvider, cartComponentImpl.getApplyPointsDataSourceProvider, cartComponentImpl.providePromocodeStateToViewStateMapperProvider, impl.providesSideEffectFlowProvider, cartComponentImpl.getSbpBannerRepositoryProvider, cartComponentImpl.getUserDoorbellSettingsProvider, cartComponentImpl.getLeaveOrderAtDoorSettingsProvider));
        // Assigned last because it reads impl.providesInteractorProvider, so the view model wraps
        // the same cached interactor the subcomponent exposes.
        impl.providesViewModelProvider = DoubleCheck.provider(new CheckoutModule_CheckoutInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, cartComponentImpl.getContextProvider, impl.provideCheckoutErrorTextFormatterProvider, cartComponentImpl.provideDateFormatter$diProvider, cartComponentImpl.providePromocodeStateToViewStateMapperProvider, cartComponentImpl.getCartAnalyticsProvider, cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}
