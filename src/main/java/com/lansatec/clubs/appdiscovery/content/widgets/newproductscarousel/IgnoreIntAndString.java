/*
 * Provides a callback for an index and text pair that returns Unit and has no side effects.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Listener that does nothing with its arguments.
class IgnoreIntAndString implements Function2<Integer, String, Unit> {
    IgnoreIntAndString() {
    }

    @Override
    public Unit invoke(Integer index, String text) {
        // The Integer is unboxed before the call, so a null index throws NullPointerException even
        // though the value is then ignored.
        invoke(index.intValue(), text);
        return Unit.INSTANCE;
    }

    public final void invoke(int index, @NotNull String text) {
    }
}
