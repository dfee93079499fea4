/*
 * Produces BonusHistoryApi by handing the dependencies to the shared BonusHistoryContainer
 * instance and asking that container to provide the api.
 */
package com.torletor.platform.bonushistory.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.bonushistory.BonusHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusHistoryModule_ProvidesMyModuleApiFactory implements Factory {
  public final Provider<BonusHistoryDependencies> dependenciesProvider;

  public BonusHistoryModule_ProvidesMyModuleApiFactory(
      Provider<BonusHistoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    BonusHistoryDependencies dependencies = dependenciesProvider.get();
    dependencies.getClass();
    DoubleCheckContainer container = BonusHistoryContainer.INSTANCE;
    // init must run before provide, and every get calls init again on the same container with the
    // dependencies from this call.
    container.init(dependencies);
    return (BonusHistoryApi) container.provide();
  }
}
