/*
 * Single-argument callback that wraps a goods id in a custom-quantity click effect and sends it to
 * the event sink, returning Unit to satisfy Kotlin's Function1 contract.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomQtyClickAction implements Function1 {
    public final Function1 onEvent;

    public CustomQtyClickAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String goodsId = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Items.CustomQtyClick(goodsId));
        return Unit.INSTANCE;
    }
}
