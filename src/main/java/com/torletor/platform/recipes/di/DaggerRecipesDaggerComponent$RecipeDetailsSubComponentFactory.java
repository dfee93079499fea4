/*
 * Builds the object graph for one recipe details screen. create rejects null arguments and wraps
 * them as a fixed-value provider. It then combines them with three shared providers from the
 * parent component into one memoized view-model provider, which it sets on a new subcomponent.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule;
import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule_RecipeDetailsViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.recipes.recipedetails.RecipeDetailsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerRecipesDaggerComponent$RecipeDetailsSubComponentFactory implements RecipeDetailsModule.RecipeDetailsSubComponent.Factory {
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl;

  public DaggerRecipesDaggerComponent$RecipeDetailsSubComponentFactory(DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl recipesDaggerComponentImpl) {
    this.recipesDaggerComponentImpl = recipesDaggerComponentImpl;
  }

  @Override
  public DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl create(RecipeDetailsArguments input) {
    // A null argument fails here, before any subcomponent exists.
    Preconditions.checkNotNull(input);
    RecipeDetailsModule.RecipeDetailsViewModelModule recipeDetailsViewModelModule = new RecipeDetailsModule.RecipeDetailsViewModelModule();
    DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl subComponentImpl = new DaggerRecipesDaggerComponent$RecipeDetailsSubComponentImpl();
    // DoubleCheck builds the view model on the first get and returns that same instance
    // afterwards, but only within this subcomponent; each create call gets its own.
    subComponentImpl.providesViewModelProvider = DoubleCheck.provider(new RecipeDetailsModule_RecipeDetailsViewModelModule_ProvidesViewModelFactory(recipeDetailsViewModelModule, recipesDaggerComponentImpl.recipesDependenciesProvider, recipesDaggerComponentImpl.provideRecipesFeatureSessionProvider, recipesDaggerComponentImpl.provideAndroidErrorTextFormatterProvider, (InstanceFactory) InstanceFactory.create(input)));
    return subComponentImpl;
  }
}
