/*
 * Supplies a default-constructed ApplicationSettings, a new one on every get(), from a single
 * stateless factory instance reached through create().
 */
package ru.talrolor.di;

import com.torletor.platform.entity.app.ApplicationSettings;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationSettingsFactory implements Factory {
  @Override
  public final Object get() {
    return new ApplicationSettings();
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideApplicationSettingsFactory INSTANCE = new AppModule_ProvideApplicationSettingsFactory();
  }

  public static AppModule_ProvideApplicationSettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
