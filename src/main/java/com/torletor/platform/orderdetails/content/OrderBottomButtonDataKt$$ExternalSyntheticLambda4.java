/*
 * Binds an effect callback to one order's Items so that running the action sends a
 * WillBeSoonClicked effect carrying that order's id to the callback.
 */
package com.torletor.platform.orderdetails.content;

import com.torletor.platform.orderdetails.OrderDetailsViewState;
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderBottomButtonDataKt$$ExternalSyntheticLambda4 implements Function0 {
    public final Function1 f$0;
    public final OrderDetailsViewState.Content.Items f$1;

    /**
     * Arguments arrive items first, while the fields store the callback first.
     */
    public OrderBottomButtonDataKt$$ExternalSyntheticLambda4(OrderDetailsViewState.Content.Items items,
            Function1 function) {
        this.f$0 = function;
        this.f$1 = items;
    }

    @Override
    public final Object invoke() {
        // The order id is read from the held Items on each run, not captured when the action is
        // built.
        this.f$0.invoke(new OrderDetailsEffect.WillBeSoon.WillBeSoonClicked(this.f$1.getOrderId()));
        return Unit.INSTANCE;
    }
}
