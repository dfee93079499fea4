/*
 * Dagger factory for LentaToggleSessionDiagnostics, whose only dependency is a LentaLogger. The
 * constructor and create just keep the logger provider.
 */
package ru.talrolor.config.growthbook;

import com.lansatec.core.log.LentaLogger;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class LentaToggleSessionDiagnostics_Factory implements Factory<LentaToggleSessionDiagnostics> {
  public final Provider<LentaLogger> loggerProvider;

  public LentaToggleSessionDiagnostics_Factory(Provider<LentaLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LentaToggleSessionDiagnostics get() {
    // Each get() resolves the logger provider once and wraps the result in a new diagnostics
    // instance. Two calls give two distinct objects, which may share one logger.
    return new LentaToggleSessionDiagnostics(loggerProvider.get());
  }

  public static LentaToggleSessionDiagnostics_Factory create(Provider<LentaLogger> loggerProvider) {
    return new LentaToggleSessionDiagnostics_Factory(loggerProvider);
  }
}
