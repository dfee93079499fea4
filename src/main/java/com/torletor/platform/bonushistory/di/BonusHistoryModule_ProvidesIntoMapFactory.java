/*
 * Adapts the api factory for map contribution: each get delegates to the api factory and casts its
 * result to BonusHistoryApi, so a mismatch throws ClassCastException.
 */
package com.torletor.platform.bonushistory.di;

import com.torletor.platform.bonushistory.BonusHistoryApi;

import dagger.internal.Factory;

public final class BonusHistoryModule_ProvidesIntoMapFactory implements Factory {
  public final BonusHistoryModule_ProvidesMyModuleApiFactory apiProvider;

  public BonusHistoryModule_ProvidesIntoMapFactory(BonusHistoryModule_ProvidesMyModuleApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (BonusHistoryApi) apiProvider.get();
  }
}
