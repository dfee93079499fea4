/*
 * Two-argument callback that unboxes a String id and a Boolean flag and forwards them unchanged as
 * a favorites animation-ended effect to the event sink.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimationEndedAction implements Function2 {
    public final Function1 onEvent;

    public AnimationEndedAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String id = (String) obj;
        // A null second argument fails on unboxing before any effect is sent.
        boolean isFavorite = ((Boolean) obj2).booleanValue();
        this.onEvent.invoke(new RecipeIngredientsEffect.Favorites.AnimationEnded(id, isFavorite));
        return Unit.INSTANCE;
    }
}
