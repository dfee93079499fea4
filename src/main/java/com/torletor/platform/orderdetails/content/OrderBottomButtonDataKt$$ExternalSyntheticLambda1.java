/*
 * Adapts a one-argument effect callback into a no-argument action that passes a new OpenOrderEdit
 * navigation effect, built with false, to the callback on every run.
 */
package com.torletor.platform.orderdetails.content;

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderBottomButtonDataKt$$ExternalSyntheticLambda1 implements Function0 {
    public final Function1 f$0;

    public OrderBottomButtonDataKt$$ExternalSyntheticLambda1(Function1 function) {
        this.f$0 = function;
    }

    @Override
    public final Object invoke() {
        this.f$0.invoke(new OrderDetailsEffect.Navigation.OpenOrderEdit(false));
        return Unit.INSTANCE;
    }
}
