/*
 * Creates a new EvaluateMiddleware.Builder on each get() call. The toggles repository and the
 * EvaluateDataStore come from their own providers, while the host resolver is read from
 * RateDependencies. Whether successive builders share one store depends on what
 * evaluateDataStoreProvider returns.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateModule_ProvideEvaluateMiddlewareBuilderFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<EvaluateDataStore> evaluateDataStoreProvider;

  public final Provider<RateDependencies> dependenciesProvider;

  public RateModule_ProvideEvaluateMiddlewareBuilderFactory(
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<EvaluateDataStore> evaluateDataStoreProvider,
      Provider<RateDependencies> dependenciesProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.evaluateDataStoreProvider = evaluateDataStoreProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    // All three providers are resolved before the builder is constructed, so a failure in any of
    // them means no builder is created.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    EvaluateDataStore evaluateDataStore = evaluateDataStoreProvider.get();
    RateDependencies dependencies = dependenciesProvider.get();
    return new EvaluateMiddleware.Builder(togglesRepository, evaluateDataStore,
        dependencies.getEvaluateOrderHostResolver());
  }
}
