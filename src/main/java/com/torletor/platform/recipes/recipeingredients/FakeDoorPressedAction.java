/*
 * Single-argument callback that casts its argument to a String id and forwards it as a
 * fake-door-pressed navigation effect to the event sink, then returns Unit.
 */
package com.torletor.platform.recipes.recipeingredients;

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FakeDoorPressedAction implements Function1 {
    public final Function1 onEvent;

    public FakeDoorPressedAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        String id = (String) obj;
        this.onEvent.invoke(new RecipeIngredientsEffect.Navigation.FakeDoorPressed(id));
        return Unit.INSTANCE;
    }
}
