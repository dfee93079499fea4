/*
 * Supplies a fixed string constant to the graph. get() needs no dependencies, and create() returns
 * a new factory object on each call.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAdjustApiKeyFactory implements Factory {
  @Override
  public final Object get() {
    return "ADJUST_API_KEY_PLACEHOLDER";
  }

  public static CoreAnalyticsModule_ProvideAdjustApiKeyFactory create() {
    return new CoreAnalyticsModule_ProvideAdjustApiKeyFactory();
  }
}
