package com.torletor.platform.loyalty.di.categories;

import dagger.internal.Factory;

public final class CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesSideEffectFlowFactory implements Factory {
  @Override
  public Object get() {
    return CategoriesModule.FavoriteCategoriesInteractorModule.INSTANCE.providesSideEffectFlow();
  }

  public static final class InstanceHolder {
    public static final CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesSideEffectFlowFactory INSTANCE =
        new CategoriesModule_FavoriteCategoriesInteractorModule_ProvidesSideEffectFlowFactory();
  }
}
