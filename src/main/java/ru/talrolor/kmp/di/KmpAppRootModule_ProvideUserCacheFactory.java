/*
 * Supplies the app container's user cache through a DelegateFactory, re-reading the container on
 * each get() call.
 */
package ru.talrolor.kmp.di;

import com.torletor.kmp.root.app.AppContainer;
import com.torletor.kmp.user.cache.DefaultUserCache;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KmpAppRootModule_ProvideUserCacheFactory implements Factory {
  public final Provider<AppContainer> containerProvider;

  /**
   * The delegate behind this factory must be set before get() is first called.
   */
  public KmpAppRootModule_ProvideUserCacheFactory(DelegateFactory containerProvider) {
    this.containerProvider = containerProvider;
  }

  @Override
  public final Object get() {
    AppContainer container = containerProvider.get();
    DefaultUserCache userCache = container.getUserCache();
    // A null cache throws NullPointerException here, so injected consumers never see null.
    Preconditions.checkNotNullFromProvides(userCache);
    return userCache;
  }
}
