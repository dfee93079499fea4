/*
 * Dagger factory that builds CachedClubsRepositoryImpl from the saved club status DAO, the
 * LentaDatabase and the app dispatchers. The three providers are read in a fixed order inside get
 * and passed to the constructor in that same order.
 */
package ru.talrolor.ui.clubs.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.database.LentaDatabase;
import com.lansatec.database.dao.SavedClubsStatusDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.clubs.integration.CachedClubsRepositoryImpl;

public final class ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory implements Factory {
  public final Provider<SavedClubsStatusDao> savedClubsStatusDaoProvider;

  public final Provider<LentaDatabase> databaseProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public ClubsRepositoryModule_ProvideCachedClubsRepositoryFactory(ClubsRepositoryModule module,
      Provider<SavedClubsStatusDao> savedClubsStatusDaoProvider,
      Provider<LentaDatabase> databaseProvider, Provider<AppDispatchers> dispatchersProvider) {
    this.savedClubsStatusDaoProvider = savedClubsStatusDaoProvider;
    this.databaseProvider = databaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    // Each dependency is resolved into a local, in declaration order, and none is requested before
    // get is called.
    SavedClubsStatusDao savedClubsStatusDao = savedClubsStatusDaoProvider.get();
    LentaDatabase database = databaseProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // Every call yields a new repository; any sharing has to come from scoping the binding, since
    // this factory stores nothing.
    return new CachedClubsRepositoryImpl(savedClubsStatusDao, database, dispatchers);
  }
}
