/*
 * Supplies the recipe-details subcomponent factory to Dagger: each get() call asks the component's
 * nested provider held in factoryProvider for a value and returns it, cast to
 * RecipeDetailsSubComponent.Factory.
 */
package com.torletor.platform.recipes.di.recipedetails;

import com.torletor.platform.recipes.di.DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$2;

import dagger.internal.Factory;

public final class RecipeDetailsModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$2 factoryProvider;

    public RecipeDetailsModule_ProvidesSubComponentFactoryFactory(RecipeDetailsModule module, DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Nothing is cached here, so every call returns whatever the provider yields at that moment,
     * and any scoping or reuse depends on that provider.
     */
    @Override
    public final Object get() {
        // The cast makes a mismatch fail here with ClassCastException, so the provider must return
        // a RecipeDetailsModule.RecipeDetailsSubComponent.Factory.
        return (RecipeDetailsModule.RecipeDetailsSubComponent.Factory) this.factoryProvider.get();
    }
}
