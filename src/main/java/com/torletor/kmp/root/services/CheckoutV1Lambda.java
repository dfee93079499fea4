/*
 * A four-argument function that expects a cart, a checkout config, a payment search input and a
 * checkout host, in that order, and keeps the logger and analytics it is built with in public
 * final fields.
 */
package com.torletor.kmp.root.services;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.cart.checkout.mvi.CheckoutConfig;
import com.torletor.kmp.cart.domain.payment.PaymentSearchInput;
import com.torletor.kmp.log.LentaLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class CheckoutV1Lambda implements Function4 {

    public final Analytics analytics;

    public final LentaLogger logger;

    public CheckoutV1Lambda(Function0<?> authComponent, Function0<?> cartComponent, AppAddressModule addressModule, LentaLogger logger, Function0<?> deliveryPaymentBridge, Analytics analytics) {
        this.logger = logger;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments in another order or of other types throw ClassCastException in these casts,
        // before the final statement is reached.
        AppCartV1 cart = (AppCartV1) obj;
        CheckoutConfig config = (CheckoutConfig) obj2;
        PaymentSearchInput input = (PaymentSearchInput) obj3;
        AppCheckoutV1Host consumer = (AppCheckoutV1Host) obj4;
        // Always fails with a NullPointerException.
        throw null;
    }
}
