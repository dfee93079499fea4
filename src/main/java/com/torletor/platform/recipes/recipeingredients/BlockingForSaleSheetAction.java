/*
 * Single-argument callback that wraps the given string in a blocking-for-sale sheet navigation
 * effect and sends it to the event sink; the string is passed through as given, without checks.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockingForSaleSheetAction implements Function1 {
    public final Function1 onEvent;

    public BlockingForSaleSheetAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String legendText = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.BlockingForSaleSheet(legendText));
        return Unit.INSTANCE;
    }
}
