/*
 * Formats an order item's price as plain decimal text for analytics, treating a missing price as
 * zero.
 */
package com.torletor.platform.orderstatus.analytics;

import com.torletor.platform.cart.entity.order.OrderItem;

import java.math.BigDecimal;
import java.math.BigInteger;

import kotlin.jvm.functions.Function1;

public final class ItemPriceMapper implements Function1<OrderItem, String> {
    @Override
    public final String invoke(OrderItem orderItem) {
        BigDecimal price = orderItem.getPrice();
        // A null price is reported as zero, not rejected, so the result is "0".
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        // Zero is normalised to an unscaled zero and other values lose trailing zeros, so 0.00
        // gives "0" and 99.900 gives "99.9".
        BigDecimal stripped = price.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : price.stripTrailingZeros();
        return stripped.toPlainString();
    }
}
