/*
 * Dagger factory that creates a KmpCoreAnalyticsProvider wrapping the core analytics and the
 * Adjust analytics implementation. Each get() fetches both values and constructs a new instance
 * directly, without calling any method on KmpAnalyticsModule.
 */
package com.torletor.platform.analytics.kmp;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory implements Factory {
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public final Provider<AdjustAnalyticsImpl> adjustAnalyticsProvider;

  /**
   * adjustAnalyticsProvider is taken raw and narrowed to Provider<AdjustAnalyticsImpl> by
   * unchecked assignment, so its element type is checked only when get() reads it.
   */
  public KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory(KmpAnalyticsModule module,
      Provider<CoreAnalytics> coreAnalyticsProvider, Provider adjustAnalyticsProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

  @Override
  public final Object get() {
    return new KmpCoreAnalyticsProvider(coreAnalyticsProvider.get(), adjustAnalyticsProvider.get());
  }

  /**
   * Static entry point that forwards the same three arguments to the constructor.
   */
  public static KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory create(KmpAnalyticsModule module, Provider<CoreAnalytics> coreAnalyticsProvider, Provider adjustAnalyticsProvider) {
    return new KmpAnalyticsModule_ProvideKmpCoreAnalyticsProviderFactory(module, coreAnalyticsProvider, adjustAnalyticsProvider);
  }
}
