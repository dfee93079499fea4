package ru.talrolor.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AppModule_ProvideApplicationContextFactory implements Factory {
  public final InstanceFactory applicationProvider;

  public AppModule_ProvideApplicationContextFactory(InstanceFactory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // The cast only checks the bound instance's type. The same Application object is returned
    // every time.
    return (Application) applicationProvider.get();
  }

  public static AppModule_ProvideApplicationContextFactory create(InstanceFactory applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(applicationProvider);
  }
}
