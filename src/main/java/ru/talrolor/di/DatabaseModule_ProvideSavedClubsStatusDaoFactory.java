/*
 * Yields the saved clubs status DAO from the provided database and turns a null DAO into an
 * immediate exception.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedClubsStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedClubsStatusDaoFactory implements Factory<SavedClubsStatusDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedClubsStatusDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedClubsStatusDao get() {
    // Nothing is cached here, so each get resolves the database provider again.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getSavedClubsStatusDao());
  }
}
