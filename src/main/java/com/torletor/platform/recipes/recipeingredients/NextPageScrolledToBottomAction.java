/*
 * Zero-argument callback that sends the singleton next-page scrolled-to-bottom effect to the event
 * sink on every call; nothing here filters repeated calls.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NextPageScrolledToBottomAction implements Function0 {
    public final Function1 onEvent;

    public NextPageScrolledToBottomAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(RecipeIngredientsEffect.Items.NextPage.ScrolledToBottom.INSTANCE);
        return Unit.INSTANCE;
    }
}
