/*
 * Supplies the in-shop onboarding repository for injection: every get call resolves a
 * PreferencesApi from the stored provider and passes it to a new OnBoardingInShopRepositoryImpl.
 */
package ru.talrolor.ui.main.di;

import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.main.integration.OnBoardingInShopRepositoryImpl;

public final class OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  /**
   * The preferences source is declared as the app-level factory but is stored and used only
   * through its Provider interface.
   */
  public OnBoardingsMainModule_ProvideOnBoardingInShopRepositoryFactory(
      OnBoardingsMainModule module, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public final Object get() {
    return new OnBoardingInShopRepositoryImpl(preferencesApiProvider.get());
  }
}
