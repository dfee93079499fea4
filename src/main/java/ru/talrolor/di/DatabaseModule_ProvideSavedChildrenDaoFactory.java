/*
 * Returns the saved children DAO read from the database supplied by the provider, and throws right
 * away on a null DAO.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedChildrenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedChildrenDaoFactory implements Factory<SavedChildrenDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedChildrenDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedChildrenDao get() {
    // No DAO is kept between calls; every get goes back to the database provider.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getSavedChildrenDao());
  }
}
