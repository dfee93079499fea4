/*
 * Dagger factory that assembles a personal-promotions repository from five injected providers.
 * Each get() reads every provider once and wraps the dispatchers, promotions API and logger in a
 * fresh remote data source. It then hands that source to the repository together with the store
 * and the auth-status source. The remote data source is created here rather than injected, so no
 * two repositories built by this factory share one.
 */
package com.torletor.platform.personalpromo.data;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRemoteDataSource;
import com.torletor.platform.personalpromo.data.repository.PersonalPromotionsRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersPromotionsApi;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory implements Factory<PersonalPromotionsRepositoryImpl> {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<UsersPromotionsApi> usersPromotionsApiProvider;

  public final Provider<PersonalPromotionsStore> storeProvider;

  public final Provider<LentaLogger> loggerProvider;

  public PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory(
      Provider<AppDispatchers> dispatchersProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider<UsersPromotionsApi> usersPromotionsApiProvider,
      Provider<PersonalPromotionsStore> storeProvider, Provider<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.usersPromotionsApiProvider = usersPromotionsApiProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PersonalPromotionsRepositoryImpl get() {
    // Providers are read on every call, so a scoped provider returns its shared instance while an
    // unscoped one builds a new object each time.
    AppDispatchers dispatchers = dispatchersProvider.get();
    AuthStatusDataSource source = authStatusDataSourceProvider.get();
    UsersPromotionsApi api = usersPromotionsApiProvider.get();
    PersonalPromotionsStore store = storeProvider.get();
    LentaLogger logger = loggerProvider.get();
    // The remote data source takes the dispatchers, API and logger in that order. The auth-status
    // source goes to the repository as its last argument, not into the remote source.
    return new PersonalPromotionsRepositoryImpl(new PersonalPromotionsRemoteDataSource(dispatchers, api, logger),
        store, source);
  }

  /**
   * This static entry point only forwards the five providers to the constructor, and nothing is
   * resolved until get() is called.
   */
  public static PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory create(Provider<AppDispatchers> dispatchersProvider, Provider<AuthStatusDataSource> authStatusDataSourceProvider, Provider<UsersPromotionsApi> usersPromotionsApiProvider, Provider<PersonalPromotionsStore> storeProvider, Provider<LentaLogger> loggerProvider) {
    return new PersonalPromoDataModule_ProvidePersonalPromotionsRepositoryFactory(dispatchersProvider, authStatusDataSourceProvider, usersPromotionsApiProvider, storeProvider, loggerProvider);
  }
}
