/*
 * Returns the user DAO drawn from the database the provider supplies, and throws immediately if
 * that DAO is null.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideUserDaoFactory(Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // Every get resolves the database provider anew; the DAO is not stored.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getUserDao());
  }
}
