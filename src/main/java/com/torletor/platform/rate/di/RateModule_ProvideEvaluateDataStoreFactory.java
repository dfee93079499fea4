/*
 * Builds a new EvaluateDataStore on each get() call, pulling the rate repository, toggle
 * repository, coroutine scope and authorization StateFlow from one RateDependencies instance.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.api.repository.EvaluateDataStore;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class RateModule_ProvideEvaluateDataStoreFactory implements Factory {
  public final Provider<RateDependencies> dependenciesProvider;

  public RateModule_ProvideEvaluateDataStoreFactory(Provider<RateDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    RateDependencies dependencies = dependenciesProvider.get();
    TogglesRepository toggleRepository = dependencies.getToggleRepository();
    RateRepository rateRepository = dependencies.getRateRepository();
    CoroutineScope scope = dependencies.getScope();
    // The store receives only the isAuthorizedFlow StateFlow, not the AuthStatusDataSource itself.
    StateFlow authorizedFlow = dependencies.getAuthStatusDataSource().isAuthorizedFlow();
    return new EvaluateDataStore(rateRepository, toggleRepository, scope, authorizedFlow);
  }
}
