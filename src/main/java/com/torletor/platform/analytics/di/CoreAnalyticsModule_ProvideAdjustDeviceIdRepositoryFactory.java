/*
 * Supplies a new AdjustDeviceIdRepositoryImpl on every get call; it needs no dependencies and
 * keeps no state.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.adjust.AdjustDeviceIdRepositoryImpl;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAdjustDeviceIdRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        return new AdjustDeviceIdRepositoryImpl();
    }

  /**
   * Each call returns a new factory.
   */
  public static CoreAnalyticsModule_ProvideAdjustDeviceIdRepositoryFactory create() {
    return new CoreAnalyticsModule_ProvideAdjustDeviceIdRepositoryFactory();
  }
}
