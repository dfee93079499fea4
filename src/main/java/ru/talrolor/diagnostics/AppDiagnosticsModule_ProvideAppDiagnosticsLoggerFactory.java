/*
 * Supplies the logger held in NoOpAppDiagnosticsLogger.INSTANCE, returning that field on every
 * get() call through one cached factory.
 */
package ru.talrolor.diagnostics;

import com.torletor.platform.appdiagnostics.NoOpAppDiagnosticsLogger;

import dagger.internal.Factory;

/**
 * Поставляет диагностический логгер-заглушку, который ничего не делает.
 */
public final class AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory implements Factory {
  @Override
  public final Object get() {
    return NoOpAppDiagnosticsLogger.INSTANCE;
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when InstanceHolder is first touched, and class
   * initialization runs that creation once even across threads.
   */
  public static final class InstanceHolder {
    public static final AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory INSTANCE = new AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory();
  }

  public static AppDiagnosticsModule_ProvideAppDiagnosticsLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
