/*
 * Builds a new PreferencesImpl on every get() from the application Context and the
 * RetailBrandProvider. Both are fetched from their providers at call time, not when the factory is
 * constructed.
 */
package ru.talrolor.di;

import android.content.Context;

import com.torletor.platform.application.type.runtime.RetailBrandProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.preference.PreferencesImpl;

public final class AppModule_ProvidePreferencesImplFactory implements Factory<PreferencesImpl> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the brand source that each PreferencesImpl is constructed with.
   */
  public final Provider<RetailBrandProvider> retailBrandProvider;

  public AppModule_ProvidePreferencesImplFactory(Provider<Context> contextProvider,
      Provider<RetailBrandProvider> retailBrandProvider) {
    this.contextProvider = contextProvider;
    this.retailBrandProvider = retailBrandProvider;
  }

  @Override
  public PreferencesImpl get() {
    // Context goes first and the brand provider second, as the PreferencesImpl constructor takes
    // them.
    return new PreferencesImpl(contextProvider.get(), retailBrandProvider.get());
  }

  public static AppModule_ProvidePreferencesImplFactory create(Provider<Context> contextProvider, Provider<RetailBrandProvider> retailBrandProvider) {
    return new AppModule_ProvidePreferencesImplFactory(contextProvider, retailBrandProvider);
  }
}
