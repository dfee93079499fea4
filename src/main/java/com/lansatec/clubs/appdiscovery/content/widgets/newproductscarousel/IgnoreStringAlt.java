/*
 * Same no-op string callback shape as IgnoreString, provided as a separate class.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Listener that does nothing with its argument.
class IgnoreStringAlt implements Function1<String, Unit> {
    IgnoreStringAlt() {
    }

    @Override
    public Unit invoke(String text) {
        handle(text);
        return Unit.INSTANCE;
    }

    /**
     * The body is empty, so nothing is emitted or stored for any input.
     */
    public final void handle(@NotNull String it) {
    }
}
