/*
 * Exposes the bound Application object, taken from applicationProvider, as the application
 * context.
 */
package ru.talrolor.di;

import android.app.Application;
import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class AppModule_ProvideApplicationContextFactory implements Factory {
  public final Provider applicationProvider;

  public AppModule_ProvideApplicationContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // The raw provider's value is cast to Application here, so a binding of any other type throws
    // ClassCastException at this point.
    return (Application) applicationProvider.get();
  }

  public static AppModule_ProvideApplicationContextFactory create(Provider applicationProvider) {
    return new AppModule_ProvideApplicationContextFactory(applicationProvider);
  }
}
