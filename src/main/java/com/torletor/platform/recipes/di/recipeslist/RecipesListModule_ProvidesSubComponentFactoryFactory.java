/*
 * Supplies the recipes list subcomponent factory by returning whatever the wrapped provider
 * yields, cast to RecipesListSubComponent.Factory.
 */
package com.torletor.platform.recipes.di.recipeslist;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipesListModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final Provider<?> factoryProvider;

  public RecipesListModule_ProvidesSubComponentFactoryFactory(
      RecipesListModule instance,
      Provider<?> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  
  public final Object get() {
    // A result of any other type fails here with ClassCastException.
    return (RecipesListModule.RecipesListSubComponent.Factory) factoryProvider.get();
  }
}
