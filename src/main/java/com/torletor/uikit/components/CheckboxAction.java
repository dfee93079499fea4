/*
 * Wraps a BodyEnd as a no-argument Kotlin function whose invoke first casts it to
 * BodyEnd.Checkbox, failing with ClassCastException for any other variant.
 */
package com.torletor.uikit.components;

import kotlin.jvm.functions.Function0;

public final class CheckboxAction implements Function0 {
    public final BodyEnd bodyEnd;

    public CheckboxAction(BodyEnd bodyEnd) {
        this.bodyEnd = bodyEnd;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BodyEnd.Checkbox checkbox = (BodyEnd.Checkbox) this.bodyEnd;
        throw null;
    }
}
