/*
 * Creates a DefaultReceiptFeature on each create call from the stored logger and the coroutine
 * context of a scope taken from the provider at that moment.
 */
package com.torletor.kmp.receipt;

import com.torletor.kmp.log.LentaLogger;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ReceiptFeatureFactory implements ReceiptFactory {

    public final LentaLogger logger;
    public final Function0<?> coroutineScopeProvider;

    public ReceiptFeatureFactory(LentaLogger logger, Function0<?> coroutineScopeProvider) {
        this.logger = logger;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public DefaultReceiptFeature create() {
        // A provider result that is not a CoroutineScope throws ClassCastException here.
        CoroutineScope scope = (CoroutineScope) coroutineScopeProvider.invoke();
        return new DefaultReceiptFeature(logger, scope.getCoroutineContext());
    }
}
