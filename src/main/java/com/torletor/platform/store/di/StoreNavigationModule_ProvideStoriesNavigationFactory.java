/*
 * Assembles StoriesNavigationImpl from context, toggles, store data and logger. All four providers
 * are resolved afresh on each get(), and a new instance is returned every time.
 */
package com.torletor.platform.store.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.store.navigation.AppStoreData;
import com.torletor.platform.store.navigation.StoriesNavigationImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoreNavigationModule_ProvideStoriesNavigationFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AppStoreData> appStoreDataProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The logger arrives as a DelegateFactory, Dagger's placeholder whose real provider is set
   * later; it must be set before get() runs or the lookup fails. The parameter order differs from
   * the order used in the constructor call below, so match arguments by name when editing.
   */
  public StoreNavigationModule_ProvideStoriesNavigationFactory(DelegateFactory loggerProvider,
      Provider contextProvider, Provider togglesRepositoryProvider,
      Provider appStoreDataProvider) {
    this.contextProvider = contextProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.appStoreDataProvider = appStoreDataProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    return new StoriesNavigationImpl(contextProvider.get(), togglesRepositoryProvider.get(), appStoreDataProvider.get(), loggerProvider.get());
  }
}
