/*
 * Supplies an AchievementsOnboardRepositoryImpl over the PreferencesApi; get() asks the
 * preferences provider and wraps the result in a new repository on every call.
 */
package ru.talrolor.ui.loyalty.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.loyalty.integrations.AchievementsOnboardRepositoryImpl;

public final class AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * Accepts only the concrete AppModule_ProvidePreferencesApiFactory as the preferences source, so
   * swapping bindings means changing this constructor signature.
   */
  public AchievementsOnboardRepositoryModule_ProvideAchievementsOnboardRepositoryFactory(
      AchievementsOnboardRepositoryModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new AchievementsOnboardRepositoryImpl(preferencesApiProvider.get());
  }
}
