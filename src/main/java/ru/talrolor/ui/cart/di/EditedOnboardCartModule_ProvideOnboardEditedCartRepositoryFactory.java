/*
 * Creates the onboarding edited-cart repository over preferences. The app-level preferences
 * factory is kept as the provider, and each get() fetches a PreferencesApi and passes it into a
 * new OnboardEditCartRepositoryImpl, so calls never share a repository instance.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.OnboardEditCartRepositoryImpl;

public final class EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory(
      EditedOnboardCartModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnboardEditCartRepositoryImpl(preferencesApiProvider.get());
  }
}
