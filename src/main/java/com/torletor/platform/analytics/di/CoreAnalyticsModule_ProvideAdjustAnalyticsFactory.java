/*
 * Exposes the AdjustAnalyticsImpl supplied by another provider and returns exactly the object it
 * receives, after a null check. Nothing is created or cached here, so whether callers share one
 * instance depends on that upstream provider.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAnalyticsModule_ProvideAdjustAnalyticsFactory implements Factory {
    public final Provider<AdjustAnalyticsImpl> adjustAnalyticsProvider;

    public CoreAnalyticsModule_ProvideAdjustAnalyticsFactory(CoreAnalyticsModule coreAnalyticsModule, Provider<AdjustAnalyticsImpl> provider) {
        this.adjustAnalyticsProvider = provider;
    }

    @Override
    public final Object get() {
        AdjustAnalyticsImpl adjustAnalytics = this.adjustAnalyticsProvider.get();
        // A null from the upstream provider throws NullPointerException here instead of being
        // passed on.
        adjustAnalytics.getClass();
        return adjustAnalytics;
    }

  public static CoreAnalyticsModule_ProvideAdjustAnalyticsFactory create(CoreAnalyticsModule coreAnalyticsModule, Provider<AdjustAnalyticsImpl> provider) {
    return new CoreAnalyticsModule_ProvideAdjustAnalyticsFactory(coreAnalyticsModule, provider);
  }
}
