/*
 * Supplies the bonus cards time-interval repository, whose only dependency is the auth status data
 * source taken from the auth module's provider.
 */
package com.lansatec.cardnumberone.data;

import com.lansatec.cardnumberone.data.repository.BonusCardsTimeIntervalRepositoryImpl;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CardNumberOneDataModule_ProvideBonusCardsTimeIntervalRepository$dataFactory implements Factory {
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public CardNumberOneDataModule_ProvideBonusCardsTimeIntervalRepository$dataFactory(
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider) {
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
  }

  @Override
  public final Object get() {
    // A new repository is built on every call, each wrapping whatever data source instance the
    // provider returns at that moment.
    return new BonusCardsTimeIntervalRepositoryImpl(authStatusDataSourceProvider.get());
  }
}
