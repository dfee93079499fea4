/*
 * Turns a three-argument call carrying a string, a date and a string into two effects sent to the
 * held callback: an order-rate analytics event built from all three, then order-rate navigation.
 */
package com.torletor.platform.orderdetails.content;

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OrderBottomButtonDataKt$$ExternalSyntheticLambda2 implements Function3 {
    public final Function1 f$0;

    public OrderBottomButtonDataKt$$ExternalSyntheticLambda2(Function1 function) {
        this.f$0 = function;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The date arrives second but is the last argument of OrderRate
        OrderDetailsEffect.Analytics.OrderRate rate =
                new OrderDetailsEffect.Analytics.OrderRate((String) p1, (String) p3, (Date) p2);
        // Analytics is sent first and navigation second, so the callback always sees them in this
        // order; for example invoke("a", date, "b") sends OrderRate("a", "b", date) and then the
        // navigation effect.
        this.f$0.invoke(rate);
        this.f$0.invoke(OrderDetailsEffect.Navigation.OrderRate.INSTANCE);
        return Unit.INSTANCE;
    }
}
