/*
 * Provides SavedScratchCardDao through getScratchCardDao on the provided database, and throws at
 * once if that returns null.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedScratchCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSavedScratchCardDaoFactory implements Factory<SavedScratchCardDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideSavedScratchCardDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public SavedScratchCardDao get() {
    // No caching happens here; each call reaches the database provider again.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getScratchCardDao());
  }

  /**
   * Static factory; a new factory object wraps the provider on each call.
   */
  public static DatabaseModule_ProvideSavedScratchCardDaoFactory create(Provider<LentaDatabase> lentaDatabaseProvider) {
    return new DatabaseModule_ProvideSavedScratchCardDaoFactory(lentaDatabaseProvider);
  }
}
