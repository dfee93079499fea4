/*
 * Builds a DeferredUpdateApplicationResumer from the data source and Navigator fetched at get()
 * time, plus a supplier that defers the Router lookup. The data source is resolved first and the
 * navigator second. The router is not touched until the resumer invokes the supplier.
 */
package ru.talrolor.ui.inAppUpdateAndroid.di;

import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;

public final class InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory implements Factory {
  public final Provider<DeferredUpdateApplicationDataSource> deferredUpdateApplicationDataSourceProvider;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  /**
   * Navigator and Router come as Dagger DelegateFactory instances, so their delegates must be
   * installed before either is read.
   */
  public InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory(
      Provider deferredUpdateApplicationDataSourceProvider,
      DelegateFactory navigatorProvider, DelegateFactory routerProvider) {
    this.deferredUpdateApplicationDataSourceProvider = deferredUpdateApplicationDataSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    DeferredUpdateApplicationDataSource source = deferredUpdateApplicationDataSourceProvider.get();
    Navigator navigator = navigatorProvider.get();
    // Copied into a local so the lambda captures only the provider rather than this factory; each
    // supplier call goes back to the provider.
    Provider<Router> routerProvider = this.routerProvider;
    // The router is resolved only when the resumer asks for it
    return new DeferredUpdateApplicationResumer(source, navigator, () -> routerProvider.get());
  }
}
