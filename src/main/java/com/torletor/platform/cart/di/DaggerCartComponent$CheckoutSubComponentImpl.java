package com.torletor.platform.cart.di;

import com.torletor.platform.cart.checkout.CheckoutArguments;
import com.torletor.platform.cart.checkout.CheckoutViewModel;
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter;
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect;
import com.torletor.platform.cart.checkout.mvi.CheckoutInteractor;
import com.torletor.platform.cart.checkout.mvi.middleware.CheckoutResponseToEffectAdapter;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * All fields are null until create assigns them. Except argumentsProvider, each is memoized, so
 * get() returns one instance for the life of this object.
 */
public final class DaggerCartComponent$CheckoutSubComponentImpl {
    public InstanceFactory<CheckoutArguments> argumentsProvider;

    public Provider<CheckoutResponseToEffectAdapter> provideCheckoutEffectAdapterProvider;

    public Provider<CheckoutErrorTextFormatter> provideCheckoutErrorTextFormatterProvider;

    public Provider<MutableSharedFlow<CheckoutEffect.SideEffect>> providesSideEffectFlowProvider;

    public Provider<CheckoutInteractor> providesInteractorProvider;

    public Provider<CheckoutViewModel> providesViewModelProvider;
}
