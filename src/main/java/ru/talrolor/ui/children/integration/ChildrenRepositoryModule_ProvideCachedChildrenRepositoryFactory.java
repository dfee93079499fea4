/*
 * Dagger factory that produces the cached children repository from the saved-children DAO and the
 * app's coroutine dispatchers. Both are pulled from their providers only when get is called, not
 * when the factory is built.
 */
package ru.talrolor.ui.children.integration;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.database.dao.SavedChildrenDao;
import com.torletor.platform.children.repository.CachedChildrenRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory implements Factory {
  public final Provider<SavedChildrenDao> savedChildrenDaoProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public ChildrenRepositoryModule_ProvideCachedChildrenRepositoryFactory(
      ChildrenRepositoryModule module, Provider<SavedChildrenDao> savedChildrenDaoProvider,
      Provider<AppDispatchers> dispatchersProvider) {
    this.savedChildrenDaoProvider = savedChildrenDaoProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    // Every call constructs a separate CachedChildrenRepositoryImpl, because this factory holds no
    // instance of its own.
    return new CachedChildrenRepositoryImpl(savedChildrenDaoProvider.get(), dispatchersProvider.get());
  }
}
