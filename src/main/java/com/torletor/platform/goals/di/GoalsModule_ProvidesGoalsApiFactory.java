/*
 * Produces a GoalsApi by passing the current dependencies to the shared GoalsContainer singleton
 * and then asking that container for its instance.
 */
package com.torletor.platform.goals.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.goals.GoalsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalsModule_ProvidesGoalsApiFactory implements Factory<GoalsApi> {
  public final Provider<GoalsDependencies> dependenciesProvider;

  public GoalsModule_ProvidesGoalsApiFactory(Provider<GoalsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final GoalsApi get() {
    GoalsDependencies dependencies = dependenciesProvider.get();
    DoubleCheckContainer container = GoalsContainer.INSTANCE;
    // The dependencies are handed over before provide() is called, on every get(). What a repeated
    // init call does is decided by the container.
    container.init(dependencies);
    return (GoalsApi) container.provide();
  }
}
