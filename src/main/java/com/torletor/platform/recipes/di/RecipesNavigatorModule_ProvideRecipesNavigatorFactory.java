/*
 * Turns a RecipesAndroidNavigation provider into a RecipesNavigator: each get() call asks the
 * provider for a navigation value and wraps it in a new navigator.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.RecipesNavigator;
import com.torletor.platform.recipes.api.RecipesAndroidNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipesNavigatorModule_ProvideRecipesNavigatorFactory implements Factory {
  public final Provider<RecipesAndroidNavigation> androidNavigationProvider;

  public RecipesNavigatorModule_ProvideRecipesNavigatorFactory(
      Provider<RecipesAndroidNavigation> androidNavigationProvider) {
    this.androidNavigationProvider = androidNavigationProvider;
  }

  @Override
  public final Object get() {
    return new RecipesNavigator(androidNavigationProvider.get());
  }
}
