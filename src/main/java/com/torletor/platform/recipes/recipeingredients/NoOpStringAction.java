/*
 * Accepts a String, does nothing with it and returns Unit; WaresBatteryMapper passes it as the
 * fourth listener.
 */
package com.torletor.platform.recipes.recipeingredients;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpStringAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        return Unit.INSTANCE;
    }
}
