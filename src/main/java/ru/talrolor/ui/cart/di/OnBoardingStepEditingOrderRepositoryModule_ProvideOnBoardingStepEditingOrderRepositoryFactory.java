/*
 * Creates the onboarding step-editing-order repository over preferences. The constructor keeps the
 * app-level preferences factory as a PreferencesApi provider, and each get() resolves it at call
 * time and passes the result into a new OnBoardingStepEditingOrderRepositoryImpl, so repeated
 * calls give distinct repositories.
 */
package ru.talrolor.ui.cart.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.cart.integration.OnBoardingStepEditingOrderRepositoryImpl;

public final class OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public OnBoardingStepEditingOrderRepositoryModule_ProvideOnBoardingStepEditingOrderRepositoryFactory(
      OnBoardingStepEditingOrderRepositoryModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnBoardingStepEditingOrderRepositoryImpl(preferencesApiProvider.get());
  }
}
