/*
 * Zero-argument callback that sends the singleton error-button-clicked effect to the event sink
 * each time it is invoked; it holds no state besides the sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorButtonClickAction implements Function0 {
    public final Function1 onEvent;

    public ErrorButtonClickAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(RecipeIngredientsEffect.OnErrorButtonClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
