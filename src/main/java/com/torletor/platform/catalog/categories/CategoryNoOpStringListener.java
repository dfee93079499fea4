/*
 * One-argument callback that ignores its argument and returns Unit.
 */
package com.torletor.platform.catalog.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryNoOpStringListener implements Function1 {
    public final Object invoke(Object arg) {
        return Unit.INSTANCE;
    }
}
