package com.torletor.kmp.listing.middleware.delivery;

import kotlin.jvm.functions.Function1;

/**
 * Функция, которая для любого аргумента возвращает true.
 */
public final class OnDeliveryChangedAdapter$$ExternalSyntheticLambda0 implements Function1 {

    /**
     * The argument is ignored, so null also yields Boolean.TRUE.
     */
    @Override
    public final Object invoke(final Object value) {
        return Boolean.TRUE;
    }
}
