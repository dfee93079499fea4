/*
 * Creates the feature session around a RecipesFactoryCreator built from the recipes dependencies.
 */
package com.torletor.platform.recipes.di;

import com.torletor.platform.recipes.RecipesFeatureSession;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class RecipesFeatureModule_ProvideRecipesFeatureSessionFactory implements Factory<RecipesFeatureSession> {
  public final InstanceFactory<RecipesDependencies> dependenciesProvider;

  public RecipesFeatureModule_ProvideRecipesFeatureSessionFactory(RecipesFeatureModule module,
      InstanceFactory<RecipesDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  /**
   * Builds a new session on each get; the root component wraps this factory in DoubleCheck so one
   * session exists per component.
   */
  @Override
  public RecipesFeatureSession get() {
    return new RecipesFeatureSession(new RecipesFactoryCreator(dependenciesProvider.get()));
  }
}
