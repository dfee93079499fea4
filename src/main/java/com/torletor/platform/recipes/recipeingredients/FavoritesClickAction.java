/*
 * Single-argument callback that forwards a String id as a favorites click effect to the event
 * sink; a non-String argument fails the cast before anything is sent.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoritesClickAction implements Function1 {
    public final Function1 onEvent;

    public FavoritesClickAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String id = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Favorites.OnClick(id));
        return Unit.INSTANCE;
    }
}
