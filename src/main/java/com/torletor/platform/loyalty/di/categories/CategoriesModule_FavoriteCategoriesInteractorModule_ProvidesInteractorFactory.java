package com.torletor.platform.loyalty.di.categories;

import com.torletor.platform.loyalty.categories.CategoriesArguments;
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<LoyaltyDependencies> dependenciesProvider;

  public final Provider<CategoriesArguments> argumentsProvider;

  public final Provider<MutableSharedFlow<CategoriesEffect.SideEffect>> sideEffectsProvider;

  public CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesInteractorFactory(
      InstanceFactory<LoyaltyDependencies> dependenciesProvider,
      InstanceFactory<CategoriesArguments> argumentsProvider,
      Provider<MutableSharedFlow<CategoriesEffect.SideEffect>> sideEffectsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.sideEffectsProvider = sideEffectsProvider;
  }

  @Override
  public Object get() {
    return CategoriesModule.FavoriteCategoriesInteractorModule.INSTANCE.providesInteractor(
        dependenciesProvider.get(), sideEffectsProvider.get(), argumentsProvider.get());
  }
}
