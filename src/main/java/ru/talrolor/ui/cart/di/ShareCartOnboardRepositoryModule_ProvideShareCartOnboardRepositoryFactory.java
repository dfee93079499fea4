/*
 * Builds a ShareCartOnboardingRepositoryImpl over the preferences API. PreferencesApi is resolved
 * from its provider inside each get() call, so every new repository receives whatever that
 * provider yields at that moment.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.ShareCartOnboardingRepositoryImpl;

public final class ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Only the AppModule preferences factory is kept, typed as a plain Provider, so get() depends on
   * nothing beyond its get() method.
   */
  public ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory(
      ShareCartOnboardRepositoryModule instance,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new ShareCartOnboardingRepositoryImpl(preferencesApiProvider.get());
  }
}
