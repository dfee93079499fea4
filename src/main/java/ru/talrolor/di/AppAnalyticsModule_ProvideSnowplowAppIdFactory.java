/*
 * Supplies the analytics app id as a fixed string constant, through one shared stateless factory
 * instance.
 */
package ru.talrolor.di;

import dagger.internal.Factory;

public final class AppAnalyticsModule_ProvideSnowplowAppIdFactory implements Factory {
  @Override
  public final Object get() {
    return "YOUR_SNOWPLOW_APP_ID";
  }

  /**
   * The holder class is initialised on first use of create(), so the single instance is built
   * lazily.
   */
  public static final class InstanceHolder {
    public static final AppAnalyticsModule_ProvideSnowplowAppIdFactory INSTANCE = new AppAnalyticsModule_ProvideSnowplowAppIdFactory();
  }

  public static AppAnalyticsModule_ProvideSnowplowAppIdFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
