/*
 * Supplies LogcatConfig: each get() builds a fresh LogcatConfigImpl, while the factory itself
 * takes no inputs and is shared.
 */
package ru.talrolor.di;

import com.torletor.platform.entity.LogcatConfig;

import dagger.internal.Factory;

public final class AppModule_ProvideLogcatConfigFactory implements Factory<LogcatConfig> {
  @Override
  public LogcatConfig get() {
    return new LogcatConfigImpl();
  }

  /**
   * Holds the one shared factory, which is created when create() first touches this holder class.
   */
  public static final class InstanceHolder {
    public static final AppModule_ProvideLogcatConfigFactory INSTANCE = new AppModule_ProvideLogcatConfigFactory();
  }

  public static AppModule_ProvideLogcatConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
