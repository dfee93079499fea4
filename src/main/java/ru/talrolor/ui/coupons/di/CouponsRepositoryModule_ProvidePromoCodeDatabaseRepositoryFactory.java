/*
 * Creates the database-backed repository for saved promo codes. The constructor stores four
 * providers. get() pulls the promo code DAO, dispatchers, logger and database, then builds a new
 * PromoCodeDatabaseRepositoryImpl with them in the order database, DAO, dispatchers, logger. The
 * static create() passes its arguments straight to the constructor in the same order.
 */
package ru.talrolor.ui.coupons.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedPromoCodeDao;
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaDatabase> databaseProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<SavedPromoCodeDao> savedPromoCodeDaoProvider;

    /**
     * Expected order is logger, DAO, dispatchers, database. Because three parameters are raw
     * Provider, the compiler does not check that order, and a mix-up fails with a
     * ClassCastException only when get() runs.
     */
    public CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory(Provider<LentaLogger> loggerProvider, Provider savedPromoCodeDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
        this.savedPromoCodeDaoProvider = savedPromoCodeDaoProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SavedPromoCodeDao savedPromoCodeDao = this.savedPromoCodeDaoProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        LentaDatabase lentaDatabase = this.databaseProvider.get();
        // A new repository is returned on every call; this factory keeps no instance between
        // calls.
        return new PromoCodeDatabaseRepositoryImpl(lentaDatabase, savedPromoCodeDao, appDispatchers, lentaLogger);
    }

  public static CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory create(Provider<LentaLogger> loggerProvider, Provider savedPromoCodeDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
    return new CouponsRepositoryModule_ProvidePromoCodeDatabaseRepositoryFactory(loggerProvider, savedPromoCodeDaoProvider, dispatchersProvider, databaseProvider, module);
  }
}
