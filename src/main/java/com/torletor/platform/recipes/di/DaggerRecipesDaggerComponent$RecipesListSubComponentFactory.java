/*
 * Builds the object graph for one recipes list screen. create rejects a null source and wraps it
 * as a fixed-value provider. It then combines that with the parent's dependencies, session and
 * error-formatter providers into one memoized view-model provider on a new subcomponent.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.di.recipeslist.RecipesListModule;
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule_RecipesListViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.recipes.recipeslist.RecipeListSource;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerRecipesDaggerComponent$RecipesListSubComponentFactory implements RecipesListModule.RecipesListSubComponent.Factory {
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl;

  public DaggerRecipesDaggerComponent$RecipesListSubComponentFactory(DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl) {
    this.recipesDaggerComponentImpl = recipesDaggerComponentImpl;
  }

  @Override
  public DaggerRecipesDaggerComponent$RecipesListSubComponentImpl create(RecipeListSource input) {
    Preconditions.checkNotNull(input);
    RecipesListModule.RecipesListViewModelModule recipesListViewModelModule = new RecipesListModule.RecipesListViewModelModule();
    DaggerRecipesDaggerComponent$RecipesListSubComponentImpl subComponentImpl = new DaggerRecipesDaggerComponent$RecipesListSubComponentImpl();
    // The session is shared across the parent, but the view model is memoized only within this
    // subcomponent, so two lists with different sources get separate view models.
    subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new RecipesListModule_RecipesListViewModelModule_ProvidesViewModelFactory(recipesListViewModelModule, recipesDaggerComponentImpl.recipesDependenciesProvider, recipesDaggerComponentImpl.provideRecipesFeatureSessionProvider, recipesDaggerComponentImpl.provideAndroidErrorTextFormatterProvider, (InstanceFactory<RecipeListSource>) InstanceFactory.create(input)));
    return subComponentImpl;
  }
}
