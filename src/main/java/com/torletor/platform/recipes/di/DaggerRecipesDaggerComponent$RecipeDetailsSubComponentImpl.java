/*
 * Holds one details subcomponent's view-model provider, which the details factory sets right after
 * construction.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewModel;

import dagger.internal.Provider;

public final class DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl {
  public Provider<RecipeDetailsViewModel> providesViewModelProvider;
}
