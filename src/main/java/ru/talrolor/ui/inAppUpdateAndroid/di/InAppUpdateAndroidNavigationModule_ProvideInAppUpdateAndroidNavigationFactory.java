/*
 * Produces an InAppUpdateAndroidNavigationImpl that combines a Navigator, a ToStoreNavigation and
 * a DeferredUpdateApplicationDataSource. All three are pulled from their providers in that order
 * at each get() call, and a new implementation object is returned every time.
 */
package ru.talrolor.ui.inAppUpdateAndroid.di;

import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.store.navigation.ToStoreNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.inAppUpdateAndroid.integration.InAppUpdateAndroidNavigationImpl;

public final class InAppUpdateAndroidNavigationModule_ProvideInAppUpdateAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<ToStoreNavigation> toStoreNavigationProvider;

  public final Provider<DeferredUpdateApplicationDataSource> deferredUpdateApplicationDataSourceProvider;

  /**
   * The store navigation provider is typed as the concrete
   * StoreNavigationModule_ProvideStoriesNavigationFactory, so this factory can only be wired to
   * that binding. The navigator again comes through a DelegateFactory, which must be initialised
   * before get() runs.
   */
  public InAppUpdateAndroidNavigationModule_ProvideInAppUpdateAndroidNavigationFactory(
      DelegateFactory navigatorProvider,
      StoreNavigationModule_ProvideStoriesNavigationFactory toStoreNavigationProvider,
      Provider deferredUpdateApplicationDataSourceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.toStoreNavigationProvider = toStoreNavigationProvider;
    this.deferredUpdateApplicationDataSourceProvider = deferredUpdateApplicationDataSourceProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    ToStoreNavigation navigation = toStoreNavigationProvider.get();
    DeferredUpdateApplicationDataSource source = deferredUpdateApplicationDataSourceProvider.get();
    return new InAppUpdateAndroidNavigationImpl(navigator, navigation, source);
  }
}
