/*
 * Builds the onboarding will-be-soon repository on preferences. The app-level preferences factory
 * is held as the provider, and every get() fetches a PreferencesApi from it and hands it to a new
 * OnBoardingWillBeSoonRepositoryImpl, so each call yields its own repository object.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.OnBoardingWillBeSoonRepositoryImpl;

public final class OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public OnBoardingWIllBeSoonRepositoryModule_ProvideOnBoardingWillBeSoonRepositoryFactory(
      OnBoardingWIllBeSoonRepositoryModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnBoardingWillBeSoonRepositoryImpl(preferencesApiProvider.get());
  }
}
