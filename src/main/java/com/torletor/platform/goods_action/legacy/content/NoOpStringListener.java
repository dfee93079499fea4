/*
 * Accepts a String and does nothing but return Unit, for callback slots that need a one-argument
 * function.
 */
package com.torletor.platform.goods_action.legacy.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpStringListener implements Function1 {
    @Override
    public Object invoke(Object o) {
        String ignored = (String) o;
        return Unit.INSTANCE;
    }
}
