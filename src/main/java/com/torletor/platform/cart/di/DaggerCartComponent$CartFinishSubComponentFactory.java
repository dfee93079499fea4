/*
 * Builds a cart-finish subcomponent for one CartFinishArguments by wiring an interactor provider
 * and a view-model provider out of providers owned by the parent cart component. The create method
 * reads the parent's provider fields and wraps the arguments as a provider, then feeds both into
 * the interactor factory. It then feeds the resulting interactor provider into the view-model
 * factory, so the view model is built on the same cached interactor that the subcomponent exposes.
 * Each create call yields an independent subcomponent with its own cached instances.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.common.mapper.PromocodeStateToViewStateMapper;
import com.torletor.platform.cart.di.finish.CartFinishModule;
import com.torletor.platform.cart.di.finish.CartFinishModule_CartFinishInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.cart.di.finish.CartFinishModule_CartFinishInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.finish.CartFinishArguments;
import com.torletor.platform.cart.repository.AuthStatusRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Silences the unchecked warnings raised by the raw InstanceFactory cast in create.
 */
@SuppressWarnings("unchecked")
public final class DaggerCartComponent$CartFinishSubComponentFactory implements CartFinishModule.CartFinishSubComponent.Factory {
    /**
     * Parent component whose provider fields are read on every create call; its providers are
     * shared by all subcomponents this factory builds, so they must already be initialized before
     * create runs.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$CartFinishSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {
        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    public final DaggerCartComponent.CartFinishSubComponentImpl create(CartFinishArguments arguments) {
        // Null arguments fail here with a NullPointerException, before any module or impl is
        // allocated.
        Preconditions.checkNotNull(arguments);
        // A fresh module instance per create call, handed to both the interactor and the
        // view-model factory below.
        CartFinishModule.CartFinishInteractorModule module = new CartFinishModule.CartFinishInteractorModule();
        DaggerCartComponent.CartFinishSubComponentImpl impl = new DaggerCartComponent.CartFinishSubComponentImpl();
        // Kept only in a local and not stored on impl; the view-model factory below is not given
        // the arguments directly.
        InstanceFactory<CartFinishArguments> argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);

        InstanceFactory cartDependenciesProvider = cartComponentImpl.cartDependenciesProvider;
        Provider<AuthStatusRepository> provideAuthStatusRepositoryProvider = cartComponentImpl.provideAuthStatusRepositoryProvider;

        DaggerCartComponent$CartComponentImpl.GetOrderRepeatRepositoryProvider getOrderRepeatRepositoryProvider = cartComponentImpl.getOrderRepeatRepositoryProvider;
        DaggerCartComponent$CartComponentImpl.GetAlcoholScheduleErrorRepositoryProvider getAlcoholScheduleErrorRepositoryProvider = cartComponentImpl.getAlcoholScheduleErrorRepositoryProvider;
        Provider<ForceCartCleanRepository> provideForceCartCleanRepositoryProvider = cartComponentImpl.provideForceCartCleanRepository$diProvider;
        DaggerCartComponent$CartComponentImpl.GetAddressesServiceProvider getAddressesServiceProvider = cartComponentImpl.getAddressesServiceProvider;
        DaggerCartComponent$CartComponentImpl.GetCartCheckoutRepositoryProvider getCartCheckoutRepositoryProvider = cartComponentImpl.getCartCheckoutRepositoryProvider;
        DaggerCartComponent$CartComponentImpl.GetCheckoutEntryHandoffRepositoryProvider getCheckoutEntryHandoffRepositoryProvider = cartComponentImpl.getCheckoutEntryHandoffRepositoryProvider;
        Provider<CheckoutStateRepository> provideCheckoutStateRepositoryProvider = cartComponentImpl.provideCheckoutStateRepositoryProvider;
        Provider<CartErrorTextFormatter> providesErrorTextFormatterProvider = cartComponentImpl.providesErrorTextFormatterProvider;
        Provider<PromocodeStateToViewStateMapper> providePromocodeStateToViewStateMapperProvider = cartComponentImpl.providePromocodeStateToViewStateMapperProvider;
        // DoubleCheck makes the interactor lazy and cached: nothing is built until the first get,
        // and every later get on this subcomponent returns that same instance.
        impl.providesInteractorProvider = DoubleCheck.provider(new CartFinishModule_CartFinishInteractorModule_ProvidesInteractorFactory(module, cartDependenciesProvider, provideAuthStatusRepositoryProvider, getOrderRepeatRepositoryProvider, getAlcoholScheduleErrorRepositoryProvider, provideForceCartCleanRepositoryProvider, getAddressesServiceProvider, getCartCheckoutRepositoryProvider, getCheckoutEntryHandoffRepositoryProvider, provideCheckoutStateRepositoryProvider, providesErrorTextFormatterProvider, providePromocodeStateToViewStateMapperProvider, argumentsProvider));

        DaggerCartComponent$CartComponentImpl.GetRouterProvider getRouterProvider = cartComponentImpl.getRouterProvider;
        // Must run after the interactor provider is assigned, because it reads
        // impl.providesInteractorProvider; swapping the two would pass null into the view-model
        // factory. The error-text formatter and promocode mapper providers go to both factories,
        // so the interactor and the view model draw from the same parent providers.
        impl.provideViewModelProvider = DoubleCheck.provider(new CartFinishModule_CartFinishInteractorModule_ProvideViewModelFactory(module, cartDependenciesProvider, impl.providesInteractorProvider, getRouterProvider, providesErrorTextFormatterProvider, providePromocodeStateToViewStateMapperProvider));
        return impl;
    }
}
