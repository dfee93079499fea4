/*
 * Supplies the loyalty onboarding repository, combining stored preferences with the brand
 * configuration; it takes no network client or logger.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.LoyaltyOnboardRepositoryImpl;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public CardNumberOneDataModule_ProvideLoyaltyOnboardRepository$dataFactory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider brandConfigProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public final Object get() {
    // Both dependencies are pulled on each call and passed in preferences-then-brand-config order,
    // which matches the repository constructor; each call yields a separate repository.
    return new LoyaltyOnboardRepositoryImpl(preferencesApiProvider.get(), brandConfigProvider.get());
  }
}
