/*
 * Builds the onboarding editing order-status repository over preferences. The constructor keeps
 * the app-level preferences factory, and each get() resolves a PreferencesApi from it and wraps it
 * in a new OnboardEditingOrderStatusRepositoryImpl, so separate calls give separate repositories.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.OnboardEditingOrderStatusRepositoryImpl;

public final class OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public OnboardEditingRepositoryModule_ProvideOnBoardingOrderStatusRepositoryFactory(
      OnboardEditingRepositoryModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnboardEditingOrderStatusRepositoryImpl(preferencesApiProvider.get());
  }
}
