/*
 * Builds the action preview navigation implementation from a navigator and a router. The navigator
 * is resolved when get() runs, while the router is passed on as a lookup.
 */
package ru.talrolor.ui.actionpreview.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.actionpreview.integration.ActionPreviewAndroidNavigationImpl;

public final class ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  /**
   * Both providers arrive as DelegateFactory instances, whose targets are filled in after
   * construction, so get() must not run before they are connected.
   */
  public ActionPreviewNavigationModule_ProvideActionPreviewAndroidNavigationFactory(
      ActionPreviewNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Only navigatorProvider.get() runs during this call. The router provider is not touched until
   * the implementation invokes the method reference, which keeps get() working even if the router
   * is not yet available.
   */
  @Override
  public final Object get() {
    // The router is resolved lazily on each request
    return new ActionPreviewAndroidNavigationImpl(navigatorProvider.get(), routerProvider::get);
  }
}
