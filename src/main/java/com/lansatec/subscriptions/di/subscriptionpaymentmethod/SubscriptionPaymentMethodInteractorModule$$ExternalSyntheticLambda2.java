/*
 * Wraps SubscriptionsDependencies as a zero-argument Kotlin function that returns a string
 * resource resolved through their Context.
 */
package com.lansatec.subscriptions.di.subscriptionpaymentmethod;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;

import kotlin.jvm.functions.Function0;

public final class SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2 implements Function0 {
    public final SubscriptionsDependencies dependencies;

    public SubscriptionPaymentMethodInteractorModule$$ExternalSyntheticLambda2(SubscriptionsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke() {
        // The Context is fetched on every invoke rather than at construction, so the text comes
        // from the Context the dependencies return at call time.
        return this.dependencies.getContext().getString(com.icemobile.lenta.prod.R.string.lp_cart_new_card);
    }
}
