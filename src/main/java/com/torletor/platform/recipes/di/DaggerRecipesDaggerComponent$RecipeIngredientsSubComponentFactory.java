/*
 * Builds the object graph for one recipe ingredients screen. create checks and wraps the
 * arguments, then builds a memoized interactor from them, the parent's dependencies and its
 * repository provider. Last it builds a memoized view model from that interactor provider and the
 * dependencies.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule;
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentFactory implements RecipeIngredientsModule.RecipeIngredientsSubComponent.Factory {
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl;

  public DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentFactory(DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl) {
    this.recipesDaggerComponentImpl = recipesDaggerComponentImpl;
  }

  @Override
  public DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl create(
      RecipeIngredientsArguments input) {
    Preconditions.checkNotNull(input);
    RecipeIngredientsModule.RecipeIngredientsInteractorModule recipeIngredientsInteractorModule = new RecipeIngredientsModule.RecipeIngredientsInteractorModule();
    DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl subComponentImpl = new DaggerRecipesDaggerComponent$RecipeIngredientsSubComponentImpl();
    // Memoized, so every reader of this field within one subcomponent shares a single interactor.
    subComponentImpl.providesInteractorProvider = DoubleCheck.provider(new RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesInteractorFactory(recipeIngredientsInteractorModule, (InstanceFactory) InstanceFactory.create(input), recipesDaggerComponentImpl.recipesDependenciesProvider, recipesDaggerComponentImpl.getRecipesRepositoryProvider));
    // Reads providesInteractorProvider as set on the line above; if the two assignments swap, null
    // is passed into the view-model factory.
    subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new RecipeIngredientsModule_RecipeIngredientsInteractorModule_ProvidesViewModelFactory(recipeIngredientsInteractorModule, subComponentImpl.providesInteractorProvider, recipesDaggerComponentImpl.recipesDependenciesProvider));
    return subComponentImpl;
  }
}
