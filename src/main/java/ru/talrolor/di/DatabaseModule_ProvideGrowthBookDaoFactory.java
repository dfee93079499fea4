/*
 * Supplies the GrowthBook DAO by reading it from the database the provider gives, and rejects a
 * null result immediately.
 */
package ru.talrolor.di;

import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.GrowthBookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideGrowthBookDaoFactory implements Factory<GrowthBookDao> {
  public final Provider<LentaDatabase> lentaDatabaseProvider;

  public DatabaseModule_ProvideGrowthBookDaoFactory(
      Provider<LentaDatabase> lentaDatabaseProvider) {
    this.lentaDatabaseProvider = lentaDatabaseProvider;
  }

  @Override
  public GrowthBookDao get() {
    // Whether repeated calls share one database depends on how the injected provider is scoped.
    return Preconditions.checkNotNullFromProvides(lentaDatabaseProvider.get().getGrowthBookDao());
  }

  /**
   * Static factory method; it wraps the provider and keeps no shared instance.
   */
  public static DatabaseModule_ProvideGrowthBookDaoFactory create(Provider<LentaDatabase> lentaDatabaseProvider) {
    return new DatabaseModule_ProvideGrowthBookDaoFactory(lentaDatabaseProvider);
  }
}
