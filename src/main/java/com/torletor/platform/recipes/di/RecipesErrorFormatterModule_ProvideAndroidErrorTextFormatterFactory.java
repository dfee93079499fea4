/*
 * Supplies the error text formatter as a RecipesErrorFormatter built around the Android context
 * taken from the context provider.
 */
package com.torletor.platform.recipes.di;

import com.lansatec.core.error.android.AndroidErrorTextFormatter;

import com.torletor.platform.recipes.RecipesErrorFormatter;

import dagger.internal.Factory;

public final class RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory implements Factory<AndroidErrorTextFormatter> {
  public final DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl.GetContextProvider contextProvider;

  public RecipesErrorFormatterModule_ProvideAndroidErrorTextFormatterFactory(
      DaggerRecipesDaggerComponent$RecipesDaggerComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No caching here: every get fetches the context and builds a new formatter, and the component
   * stores this factory unwrapped.
   */
  @Override
  public AndroidErrorTextFormatter get() {
    return new RecipesErrorFormatter(contextProvider.get());
  }
}
