/*
 * Provider whose get builds a new list subcomponent factory tied to the parent component held in
 * its field.
 */
package com.torletor.platform.recipes.di;

import dagger.internal.Provider;

public final class DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$1 implements Provider {
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl component;

  public DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl$1(DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // component.recipesDaggerComponentImpl is the component itself, because that field is
    // initialised to this.
    return new DaggerRecipesDaggerComponent$RecipesListSubComponentFactory(component.recipesDaggerComponentImpl);
  }
}
