package ru.talrolor.di;

import com.torletor.platform.entity.app.ApplicationSettings;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationSettingsFactory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a new ApplicationSettings from the constant 0. Nothing is read at runtime.
    return new ApplicationSettings(0);
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideApplicationSettingsFactory INSTANCE = new AppModule_ProvideApplicationSettingsFactory();
  }
}
