package com.torletor.platform.orderhistory.di;

import com.torletor.kmp.favorites.service.FavoritesHttpClientKt$$ExternalSyntheticLambda0;
import com.torletor.platform.orderhistory.mvi.middleware.adapter.GetSupportMethodsAdaptor;
import com.torletor.platform.orderhistory.mvi.middleware.adapter.GetSupportMethodsAdaptor$$ExternalSyntheticLambda1;
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigationModule_ProvideGetSupportMethodsMiddlewareFactory implements Factory {
  public final Provider<OrderHistoryDependencies> dependenciesProvider;

  public NavigationModule_ProvideGetSupportMethodsMiddlewareFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    OrderHistoryDependencies dependencies = dependenciesProvider.get();
    // The adaptor takes two callbacks by position: first
    // FavoritesHttpClientKt$$ExternalSyntheticLambda0 built with 1, then
    // GetSupportMethodsAdaptor$$ExternalSyntheticLambda1. Swapping them changes which callback
    // fills which role. All three objects are new on every call.
    return new GetSupportMethodsMiddleware<>(dependencies.getSupportMethodsDataSource(),
        new GetSupportMethodsAdaptor(new FavoritesHttpClientKt$$ExternalSyntheticLambda0(1),
            new GetSupportMethodsAdaptor$$ExternalSyntheticLambda1()));
  }
}
