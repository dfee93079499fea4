/*
 * Adapts SubscriptionsErrorTextFormatter to a one-argument Kotlin function that maps a network
 * error to its snackbar text.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;

import com.lansatec.core.error.errors.BaseNetworkError;

import kotlin.jvm.functions.Function1;

public final class SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda0 implements Function1 {
    public final SubscriptionsErrorTextFormatter formatter;

    public SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda0(SubscriptionsErrorTextFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object error) {
        // The argument must be a BaseNetworkError or a subtype, or the cast throws
        // ClassCastException; a null argument passes the cast and reaches the formatter.
        return this.formatter.getSnackbarErrorText((BaseNetworkError) error);
    }
}
