/*
 * Adapts the shared SubscriptionsErrorTextFormatter to a one-argument function that returns
 * snackbar text for a BaseNetworkError. GetBankAccountsMiddleware receives it.
 */
package com.lansatec.subscriptions.di.buysubscription;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;

import com.lansatec.core.error.errors.BaseNetworkError;

import kotlin.jvm.functions.Function1;

public final class BuySubscriptionSnackbarErrorTextFunction1 implements Function1 {
    public final SubscriptionsErrorTextFormatter formatter;

    public BuySubscriptionSnackbarErrorTextFunction1(SubscriptionsErrorTextFormatter subscriptionsErrorTextFormatter) {
        this.formatter = subscriptionsErrorTextFormatter;
    }

    @Override
    public final Object invoke(Object error) {
        return this.formatter.getSnackbarErrorText((BaseNetworkError) error);
    }
}
