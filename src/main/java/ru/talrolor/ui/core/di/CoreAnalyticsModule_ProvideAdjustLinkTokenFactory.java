/*
 * Supplies a fixed string constant to the graph with no dependencies. create() builds a new
 * factory object every time it is called.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideAdjustLinkTokenFactory implements Factory {
  @Override
  public final Object get() {
    return "ADJUST_LINK_TOKEN_PLACEHOLDER";
  }

  public static CoreAnalyticsModule_ProvideAdjustLinkTokenFactory create() {
    return new CoreAnalyticsModule_ProvideAdjustLinkTokenFactory();
  }
}
