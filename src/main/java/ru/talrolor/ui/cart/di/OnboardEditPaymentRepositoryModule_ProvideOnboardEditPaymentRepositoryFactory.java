/*
 * Creates the onboarding edit-payment repository over preferences. The stored app-level
 * preferences factory is asked for a PreferencesApi on every get(), and that value is passed into
 * a new OnboardEditPaymentRepositoryImpl, so repeated calls never return the same instance.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.OnboardEditPaymentRepositoryImpl;

public final class OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory(
      OnboardEditPaymentRepositoryModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnboardEditPaymentRepositoryImpl(preferencesApiProvider.get());
  }
}
