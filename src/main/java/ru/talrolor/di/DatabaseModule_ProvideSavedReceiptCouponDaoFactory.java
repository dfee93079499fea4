/*
 * Provides SavedReceiptCouponDao through the database's getReceiptCouponDao accessor and fails
 * fast when that accessor returns null.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedReceiptCouponDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedReceiptCouponDaoFactory implements Factory<SavedReceiptCouponDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedReceiptCouponDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedReceiptCouponDao get() {
    // Fetches the database from its provider on every call instead of holding it.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getReceiptCouponDao());
  }

  /**
   * Static factory; it only wraps the provider and holds no DAO.
   */
  public static DatabaseModule_ProvideSavedReceiptCouponDaoFactory create(Provider<LentaDatabase> lentaDatabaseProvider) {
    return new DatabaseModule_ProvideSavedReceiptCouponDaoFactory(lentaDatabaseProvider);
  }
}
