/*
 * Creates the database-backed repository for saved receipt coupons. The constructor only records
 * four providers. get() reads the receipt coupon DAO, dispatchers, logger and database, and passes
 * them to a new ReceiptCouponDatabaseRepositoryImpl in the order database, DAO, dispatchers,
 * logger. The static create() mirrors the constructor's parameter order exactly.
 */
package ru.talrolor.ui.coupons.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedReceiptCouponDao;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory implements Factory {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaDatabase> databaseProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<SavedReceiptCouponDao> savedReceiptCouponDaoProvider;

    /**
     * Arguments must come as logger, DAO, dispatchers, database. Three are raw Provider, so a
     * wrong order compiles and only fails with a ClassCastException when get() assigns the value
     * to its typed local.
     */
    public CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory(Provider<LentaLogger> loggerProvider, Provider savedReceiptCouponDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
        this.savedReceiptCouponDaoProvider = savedReceiptCouponDaoProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        SavedReceiptCouponDao savedReceiptCouponDao = this.savedReceiptCouponDaoProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        LentaLogger lentaLogger = this.loggerProvider.get();
        LentaDatabase lentaDatabase = this.databaseProvider.get();
        // Each call yields a separate repository, so any sharing of the database or DAO comes from
        // their providers, not from this factory.
        return new ReceiptCouponDatabaseRepositoryImpl(lentaDatabase, savedReceiptCouponDao, appDispatchers, lentaLogger);
    }

  public static CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory create(Provider<LentaLogger> loggerProvider, Provider savedReceiptCouponDaoProvider, Provider dispatchersProvider, Provider databaseProvider, CouponsRepositoryModule module) {
    return new CouponsRepositoryModule_ProvideReceiptCouponDatabaseRepositoryFactory(loggerProvider, savedReceiptCouponDaoProvider, dispatchersProvider, databaseProvider, module);
  }
}
