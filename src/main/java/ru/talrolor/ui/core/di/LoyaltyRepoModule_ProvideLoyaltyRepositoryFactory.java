/*
 * Hands out a new LoyaltyRepositoryImpl on each get(), built with no arguments and nothing taken
 * from the graph.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

import ru.talrolor.ui.core.integration.LoyaltyRepositoryImpl;

public final class LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new LoyaltyRepositoryImpl();
  }
}
