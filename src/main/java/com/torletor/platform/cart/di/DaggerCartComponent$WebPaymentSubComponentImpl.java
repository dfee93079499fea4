package com.torletor.platform.cart.di;

import com.torletor.platform.cart.webpayment.WebPaymentViewModel;
import com.torletor.platform.cart.webpayment.mvi.WebPaymentInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Holder filled by its factory. argumentsProvider is raw-typed and always returns the arguments
 * given to create().
 */
public final class DaggerCartComponent$WebPaymentSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<WebPaymentInteractor> providesInteractorProvider;

    public Provider<WebPaymentViewModel> providesViewModelProvider;
}
