/*
 * Supplies the cached bonus cards repository, built from the preferences API and the logger rather
 * than from any network client; get() fetches both and constructs a new repository per call.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.CachedBonusCardsRepositoryImpl;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public CardNumberOneDataModule_ProvideCachedBonusCardsRepository$dataFactory(
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      DelegateFactory loggerProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    // The logger provider is a DelegateFactory, so its delegate must be assigned before this runs
    // or Dagger throws an IllegalStateException.
    LentaLogger logger = loggerProvider.get();
    return new CachedBonusCardsRepositoryImpl(preferencesApi, logger);
  }
}
