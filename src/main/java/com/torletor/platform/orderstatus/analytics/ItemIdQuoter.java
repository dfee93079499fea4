/*
 * Wraps an order item's id in double quotes for analytics text; for example, id 123 becomes "123"
 * with the quotes included.
 */
package com.torletor.platform.orderstatus.analytics;

import com.torletor.platform.cart.entity.order.OrderItem;

import kotlin.jvm.functions.Function1;

public final class ItemIdQuoter implements Function1<OrderItem, String> {
    @Override
    public final String invoke(OrderItem orderItem) {
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append(orderItem.getId());
        sb.append('\"');
        return sb.toString();
    }
}
