/*
 * Zero-argument callback that sends the singleton items-scrolled-to-top effect to the event sink
 * whenever it is invoked; the effect carries no position or other data.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollToTopAction implements Function0 {
    public final Function1 onEvent;

    public ScrollToTopAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(RecipeIngredientsEffect.Items.ItemsScrolledToTop.INSTANCE);
        return Unit.INSTANCE;
    }
}
