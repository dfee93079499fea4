/*
 * Holds one list subcomponent's memoized view-model provider, set by the list factory after
 * construction.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.recipeslist.RecipesListViewModel;

import dagger.internal.Provider;

public final class DaggerRecipesDaggerComponent$RecipesListSubComponentImpl {
  public Provider<RecipesListViewModel> providesViewModelProvider;
}
