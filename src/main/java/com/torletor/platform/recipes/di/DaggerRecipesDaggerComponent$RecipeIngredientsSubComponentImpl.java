/*
 * Holds the two memoized providers of one ingredients subcomponent; the ingredients factory sets
 * the interactor provider first and then the view-model provider built from it.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsViewModel;
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsInteractor;

import dagger.internal.Provider;

public final class DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl {
  public Provider<RecipeIngredientsInteractor> providesInteractorProvider;

  public Provider<RecipeIngredientsViewModel> providesViewModelProvider;
}
