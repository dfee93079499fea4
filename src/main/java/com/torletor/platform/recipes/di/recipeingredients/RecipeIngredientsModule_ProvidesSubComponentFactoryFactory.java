/*
 * Supplies the recipe-ingredients subcomponent factory to Dagger: each get() call asks the
 * component's nested provider held in factoryProvider for a value and returns it, cast to
 * RecipeIngredientsSubComponent.Factory.
 */
package com.torletor.platform.recipes.di.recipeingredients;

import com.torletor.platform.recipes.di.DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$3;

import dagger.internal.Factory;

public final class RecipeIngredientsModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$3 factoryProvider;

    public RecipeIngredientsModule_ProvidesSubComponentFactoryFactory(RecipeIngredientsModule module, DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$3 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * No instance is stored, so each call returns the provider's current result, and reuse across
     * calls depends only on that provider.
     */
    @Override
    public final Object get() {
        // The cast makes a mismatch fail here with ClassCastException, so the provider must return
        // a RecipeIngredientsModule.RecipeIngredientsSubComponent.Factory.
        return (RecipeIngredientsModule.RecipeIngredientsSubComponent.Factory) this.factoryProvider.get();
    }
}
