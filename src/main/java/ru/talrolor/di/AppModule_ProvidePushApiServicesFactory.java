/*
 * Supplies a fixed string naming the push services as a comma-separated list of two entries; the
 * factory is one shared, input-free instance.
 */
package ru.talrolor.di;

import dagger.internal.Factory;

public final class AppModule_ProvidePushApiServicesFactory implements Factory<String> {
  @Override
  public String get() {
    return "RU_STORE,GOOGLE_PLAY";
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvidePushApiServicesFactory INSTANCE = new AppModule_ProvidePushApiServicesFactory();
  }

  public static AppModule_ProvidePushApiServicesFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
