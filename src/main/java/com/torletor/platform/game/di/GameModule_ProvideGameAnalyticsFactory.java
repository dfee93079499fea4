/*
 * Supplies a GameAnalytics to the dependency graph by wrapping the CoreAnalytics that its provider
 * returns, and builds a new wrapper on each get() call.
 */
package com.torletor.platform.game.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.game.analytics.GameAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GameModule_ProvideGameAnalyticsFactory implements Factory<GameAnalytics> {
  public final Provider<CoreAnalytics> analyticsProvider;

  // Only the analytics provider is kept. It is a DelegateFactory, so its target must be assigned
  // before get() runs.
  public GameModule_ProvideGameAnalyticsFactory(GameModule module,
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final GameAnalytics get() {
    return new GameAnalytics(analyticsProvider.get());
  }
}
