/*
 * Wraps a one-argument effect callback as a no-argument action that, each time it runs, sends the
 * edit-order dialog's check-for-showing effect to that callback and returns Unit.
 */
package com.torletor.platform.orderdetails.content;

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderBottomButtonDataKt$$ExternalSyntheticLambda0 implements Function0 {
    public final Function1 f$0;

    public OrderBottomButtonDataKt$$ExternalSyntheticLambda0(Function1 function) {
        this.f$0 = function;
    }

    @Override
    public final Object invoke() {
        this.f$0.invoke(OrderDetailsEffect.EditOrderDialog.CheckForShowing.INSTANCE);
        return Unit.INSTANCE;
    }
}
