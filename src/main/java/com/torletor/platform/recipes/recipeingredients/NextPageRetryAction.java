/*
 * Zero-argument callback that sends the singleton next-page retry-clicked effect to the event sink
 * on every call; it holds no arguments or state beyond the sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NextPageRetryAction implements Function0 {
    public final Function1 onEvent;

    public NextPageRetryAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(RecipeIngredientsEffect.Items.NextPage.OnRetryClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
