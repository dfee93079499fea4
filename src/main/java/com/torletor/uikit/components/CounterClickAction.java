/*
 * Forwards a click to the onClick callback of a BodyEnd.Counter; the cast throws
 * ClassCastException if the wrapped BodyEnd is another variant.
 */
package com.torletor.uikit.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterClickAction implements Function0 {
    public final BodyEnd bodyEnd;

    public CounterClickAction(BodyEnd bodyEnd) {
        this.bodyEnd = bodyEnd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((BodyEnd.Counter) this.bodyEnd).getOnClick().invoke();
        return Unit.INSTANCE;
    }
}
