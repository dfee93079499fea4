/*
 * Two-argument callback that ignores both arguments and returns Unit.
 */
package com.torletor.platform.catalog.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryNoOpStringLongListener implements Function2 {
    public final Object invoke(Object first, Object second) {
        return Unit.INSTANCE;
    }
}
