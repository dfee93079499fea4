/*
 * Builds the payment-types view model on request: each get() pulls the shared dependencies, the
 * screen arguments and the interactor from their providers, then wires them together with a newly
 * built state-to-view-state mapper. The dependencies and arguments arrive as instance factories,
 * which hand back one fixed object. The interactor comes through a plain provider, so its lifetime
 * is set wherever it is bound.
 */
package com.torletor.platform.lentapay.di.payment.types;

import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.android.payment.mapper.BaseViewStatePaymentMapper;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments;
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel;
import com.torletor.platform.lentapay.payment.types.mvi.LentaPayPaymentTypesInteractor;
import com.torletor.platform.lentapay.payment.types.viewstate.mapper.LentaPayPaymentTypesStateToViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvideViewModelFactory implements Factory {
    public final Provider<LentaPayPaymentTypesArguments> argumentsProvider;
    public final Provider<LentaPayDependencies> dependenciesProvider;
    public final Provider<LentaPayPaymentTypesInteractor> interactorProvider;

    /**
     * The parameter order differs from the field order, so callers must pass the dependencies
     * first, then the arguments, then the interactor.
     */
    public LentaPayPaymentTypesModule_LentaPayPaymentTypesInteractorModule_ProvideViewModelFactory(InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider, Provider interactorProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.interactorProvider = interactorProvider;
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public final Object get() {
        LentaPayDependencies dependencies = this.dependenciesProvider.get();
        LentaPayPaymentTypesInteractor interactor = this.interactorProvider.get();
        LentaPayPaymentTypesArguments arguments = this.argumentsProvider.get();
        // The Android context from the dependencies feeds three objects: the outer mapper, the
        // base payment mapper and a new cart error formatter, which sits beside the shared error
        // text formatter from the dependencies.
        return new LentaPayPaymentTypesViewModel(interactor, dependencies.getAnalytics(), dependencies.getPushHandlerContainer(), new LentaPayPaymentTypesStateToViewStateMapper(dependencies.getContext(), dependencies.getErrorTextFormatter(), arguments, new BaseViewStatePaymentMapper(dependencies.getContext()), new CartErrorTextFormatter(dependencies.getContext()), dependencies.getTogglesRepository()));
    }
}
