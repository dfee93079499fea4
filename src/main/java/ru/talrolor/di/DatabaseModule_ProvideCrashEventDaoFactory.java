/*
 * Hands out the crash event DAO taken from the database the provider returns, and throws at once
 * if that DAO is null.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.CrashEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideCrashEventDaoFactory implements Factory<CrashEventDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideCrashEventDaoFactory(Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public CrashEventDao get() {
    // The database provider is queried again on every get.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getCrashEventDao());
  }
}
