/*
 * Wraps a SubscriptionsErrorTextFormatter as a Function1, so that calling it turns a network error
 * into the formatter's snackbar message.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;

import com.lansatec.core.error.errors.BaseNetworkError;

import kotlin.jvm.functions.Function1;

public final class SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda1 implements Function1 {
    public final SubscriptionsErrorTextFormatter formatter;

    public SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda1(SubscriptionsErrorTextFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object error) {
        // Any object that is not a BaseNetworkError makes the cast fail with ClassCastException;
        // null passes the cast and goes on to getSnackbarErrorText.
        return this.formatter.getSnackbarErrorText((BaseNetworkError) error);
    }
}
