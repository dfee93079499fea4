/*
 * Supplies an AppVersion built from the literal 0, creating a new object on each get() through one
 * shared factory instance.
 */
package ru.talrolor.di;

import com.torletor.platform.entity.app.AppVersion;

import dagger.internal.Factory;

public final class AppModule_ProvideAppVersionFactory implements Factory {
  @Override
  public final Object get() {
    return new AppVersion(0);
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideAppVersionFactory INSTANCE = new AppModule_ProvideAppVersionFactory();
  }

  public static AppModule_ProvideAppVersionFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
