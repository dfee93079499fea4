/*
 * Two-argument callback that unboxes a String and a Long and forwards both as an only-delivery
 * sheet navigation effect to the event sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnlyDeliverySheetAction implements Function2 {
    public final Function1 onEvent;

    public OnlyDeliverySheetAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String legendText = (String) obj;
        // A null second argument throws NullPointerException on unboxing, so no effect is sent.
        long maxDlvDays = ((Long) obj2).longValue();
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.OnlyDeliverySheet(legendText, maxDlvDays));
        return Unit.INSTANCE;
    }
}
