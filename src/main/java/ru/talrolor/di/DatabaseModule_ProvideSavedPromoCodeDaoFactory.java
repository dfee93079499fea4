/*
 * Provides SavedPromoCodeDao through the database's getPromoCodeDao accessor and rejects a null
 * DAO immediately.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedPromoCodeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedPromoCodeDaoFactory implements Factory<SavedPromoCodeDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedPromoCodeDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedPromoCodeDao get() {
    // The database provider is resolved on each get, so sharing depends on that provider's scope.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getPromoCodeDao());
  }

  /**
   * Static factory; every call builds a new factory around the provider.
   */
  public static DatabaseModule_ProvideSavedPromoCodeDaoFactory create(Provider<LentaDatabase> lentaDatabaseProvider) {
    return new DatabaseModule_ProvideSavedPromoCodeDaoFactory(lentaDatabaseProvider);
  }
}
