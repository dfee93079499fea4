/*
 * Supplies the DAO typed SavedLentaGameOfferDao, taken from the database's getLentaGameDao
 * accessor, and rejects a null result at once.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedLentaGameOfferDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedLentaGameOfferDaoFactory implements Factory<SavedLentaGameOfferDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedLentaGameOfferDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedLentaGameOfferDao get() {
    // The accessor name differs from the bound type name, and this line is the only link between
    // the two.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getLentaGameDao());
  }

  /**
   * Static factory that just wraps the given provider.
   */
  public static DatabaseModule_ProvideSavedLentaGameOfferDaoFactory create(Provider<LentaDatabase> lentaDatabaseProvider) {
    return new DatabaseModule_ProvideSavedLentaGameOfferDaoFactory(lentaDatabaseProvider);
  }
}
