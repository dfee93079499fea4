/*
 * Acts as a Function1 whose behaviour is fixed at construction. Variant 0 turns an OrderItem into
 * its quantity as plain text, and any other variant returns Unit.
 */
package com.torletor.platform.orderstatus.analytics;

import com.torletor.platform.cart.entity.order.OrderItem;

import java.math.BigDecimal;
import java.math.BigInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletePurchaseItemMapper implements Function1 {
    // Selects the behaviour: 0 maps an item to its plain quantity, anything else ignores a string
    public final int variant;

    public CompletePurchaseItemMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                OrderItem orderItem = (OrderItem) obj;
                BigDecimal quantity = orderItem.getQuantity();
                // Zero is replaced with an unscaled zero so it always prints as "0" whatever its
                // scale; other values lose trailing zeros, so 2.500 becomes 2.5.
                BigDecimal stripped = quantity.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : quantity.stripTrailingZeros();
                // toPlainString avoids exponent form, so a stripped 10, held as 1E+1, prints as
                // "10".
                return stripped.toPlainString();
            default:
                return Unit.INSTANCE;
        }
    }
}
