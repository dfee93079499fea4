/*
 * Provides the push data DAO from the injected database; checkNotNullFromProvides rejects a null
 * DAO before any consumer sees it.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.PushDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvidePushDataDaoFactory implements Factory<PushDataDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvidePushDataDaoFactory(Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public PushDataDao get() {
    // Each get asks the database provider again rather than caching the DAO.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getPushDataDao());
  }
}
