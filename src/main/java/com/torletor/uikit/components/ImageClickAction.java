/*
 * Forwards a click to the onClick callback of a BodyEnd.Image and returns Unit; any other BodyEnd
 * variant fails the cast with ClassCastException.
 */
package com.torletor.uikit.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageClickAction implements Function0 {
    public final BodyEnd bodyEnd;

    public ImageClickAction(BodyEnd bodyEnd) {
        this.bodyEnd = bodyEnd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((BodyEnd.Image) this.bodyEnd).getOnClick().invoke();
        return Unit.INSTANCE;
    }
}
