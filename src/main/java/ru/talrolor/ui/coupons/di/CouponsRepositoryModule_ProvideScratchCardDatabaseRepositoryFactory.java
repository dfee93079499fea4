/*
 * Creates the database-backed repository for saved scratch cards. The constructor stores four
 * providers. get() reads the database, DAO, dispatchers and logger in the same order the
 * ScratchCardDatabaseRepositoryImpl constructor takes them and returns a new repository each time.
 * The static create() forwards its arguments in the constructor's order.
 */
package ru.talrolor.ui.coupons.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedScratchCardDao;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaDatabase> databaseProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<SavedScratchCardDao> savedScratchCardDaoProvider;

    /**
     * This factory takes logger, database, DAO, dispatchers, which differs from its sibling
     * database factories. With raw Provider types, the compiler does not catch a swap, so a caller
     * copying a sibling's argument order gets a ClassCastException only inside get().
     */
    public CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory(Provider<LentaLogger> loggerProvider, Provider databaseProvider, Provider savedScratchCardDaoProvider, Provider dispatchersProvider, CouponsRepositoryModule module) {
        this.databaseProvider = databaseProvider;
        this.savedScratchCardDaoProvider = savedScratchCardDaoProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        LentaDatabase lentaDatabase = this.databaseProvider.get();
        SavedScratchCardDao savedScratchCardDao = this.savedScratchCardDaoProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        // Every call builds a new repository; this factory holds no instance of its own.
        return new ScratchCardDatabaseRepositoryImpl(lentaDatabase, savedScratchCardDao, appDispatchers, lentaLogger);
    }

  public static CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory create(Provider<LentaLogger> loggerProvider, Provider databaseProvider, Provider savedScratchCardDaoProvider, Provider dispatchersProvider, CouponsRepositoryModule module) {
    return new CouponsRepositoryModule_ProvideScratchCardDatabaseRepositoryFactory(loggerProvider, databaseProvider, savedScratchCardDaoProvider, dispatchersProvider, module);
  }
}
