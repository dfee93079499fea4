/*
 * Provides a callback that accepts a string and returns Unit without any side effects.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Listener that does nothing with its argument.
class IgnoreString implements Function1<String, Unit> {
    IgnoreString() {
    }

    @Override
    public Unit invoke(String text) {
        handle(text);
        return Unit.INSTANCE;
    }

    /**
     * The body is empty: no effect is emitted and no state is touched, whatever the input.
     */
    public final void handle(@NotNull String it) {
    }
}
