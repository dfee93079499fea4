/*
 * Creates the database-backed repository for saved game offers. The constructor only stores four
 * providers. get() pulls the offer DAO, dispatchers, logger and database in that order, then
 * passes them to a new repository in the order database, DAO, dispatchers, logger. The static
 * create() forwards its arguments unchanged, so it takes the same parameter order as the
 * constructor.
 */
package ru.talrolor.ui.coupons.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedLentaGameOfferDao;
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaDatabase> databaseProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<SavedLentaGameOfferDao> savedLentaGameOfferDaoProvider;

    /**
     * Parameters arrive as logger, DAO, dispatchers, database, which is not the repository
     * constructor's order. Three of them are raw Provider, so a swapped argument still compiles
     * and shows up only as a ClassCastException when get() casts the value.
     */
    public CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory(Provider<LentaLogger> loggerProvider, Provider savedLentaGameOfferDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
        this.savedLentaGameOfferDaoProvider = savedLentaGameOfferDaoProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SavedLentaGameOfferDao savedLentaGameOfferDao = this.savedLentaGameOfferDaoProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        LentaDatabase lentaDatabase = this.databaseProvider.get();
        // Every call builds a fresh repository; whether the database, DAO, dispatchers and logger
        // are shared depends on the providers that supply them.
        return new LentaGameOffersDatabaseRepositoryImpl(lentaDatabase, savedLentaGameOfferDao, appDispatchers, lentaLogger);
    }

  public static CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory create(Provider<LentaLogger> loggerProvider, Provider savedLentaGameOfferDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
    return new CouponsRepositoryModule_ProvideLentaGameOfferDatabaseRepositoryFactory(loggerProvider, savedLentaGameOfferDaoProvider, dispatchersProvider, databaseProvider, module);
  }
}
