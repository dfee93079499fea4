/*
 * Supplies a new UserXAnalyticsImpl on every get call; the factory has no dependencies and keeps
 * no state.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.UserXAnalyticsImpl;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideUserXAnalyticsFactory implements Factory {
    @Override
    public final Object get() {
        return new UserXAnalyticsImpl();
    }

  /**
   * Each call returns a new factory.
   */
  public static CoreAnalyticsModule_ProvideUserXAnalyticsFactory create() {
    return new CoreAnalyticsModule_ProvideUserXAnalyticsFactory();
  }
}
