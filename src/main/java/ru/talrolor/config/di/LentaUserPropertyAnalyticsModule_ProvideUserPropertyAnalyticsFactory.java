/*
 * Supplies a LentaUserPropertyAnalyticsImpl whose only dependency is a logger; each get() resolves
 * the logger and builds a new instance.
 */
package ru.talrolor.config.di;

import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.analytics.LentaUserPropertyAnalyticsImpl;

public final class LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public LentaUserPropertyAnalyticsModule_ProvideUserPropertyAnalyticsFactory(
      LentaUserPropertyAnalyticsModule module, DelegateFactory loggerProvider) {
    // The logger arrives as a DelegateFactory, so its delegate has to be set before get() runs.
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    return new LentaUserPropertyAnalyticsImpl(loggerProvider.get());
  }
}
