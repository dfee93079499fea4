/*
 * Adapts a one-argument effect callback into a no-argument action that, each time it runs, sends
 * the start effect for loading the payment type and returns Unit.
 */
package com.torletor.platform.orderdetails.content;

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderBottomButtonDataKt$$ExternalSyntheticLambda3 implements Function0 {
    public final Function1 f$0;

    public OrderBottomButtonDataKt$$ExternalSyntheticLambda3(Function1 function) {
        this.f$0 = function;
    }

    @Override
    public final Object invoke() {
        this.f$0.invoke(OrderDetailsEffect.LoadPaymentType.Start.INSTANCE);
        return Unit.INSTANCE;
    }
}
