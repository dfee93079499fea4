/*
 * Assembles a FlowGlobalSnackbarNotificator from four graph dependencies held as providers:
 * navigator, router, Android context and error-analytics context. Three of them are resolved
 * eagerly inside get(). The router is handed over inside a lazy holder, so it is resolved only
 * when the notificator first asks for it.
 */
package ru.talrolor.ui.core.di;

import android.content.Context;

import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator;

public final class NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppErrorAnalyticsContext> appErrorAnalyticsContextProvider;

  public NotifyModule_ProvideFlowGlobalSnackbarNotificatorFactory(NotifyModule module,
      DelegateFactory navigatorProvider, DelegateFactory routerProvider,
      Provider contextProvider,
      Provider appErrorAnalyticsContextProvider) {
    // The navigator and router arrive as DelegateFactory instances, which Dagger uses for bindings
    // whose real provider is set later. Storing them here does not call them.
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.appErrorAnalyticsContextProvider = appErrorAnalyticsContextProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy defers routerProvider.get() until the Lazy is first read, then caches that
    // result. A router delegate that is not yet set is therefore not touched while the notificator
    // is being built.
    return new FlowGlobalSnackbarNotificator(navigatorProvider.get(), DoubleCheck.lazy(routerProvider), contextProvider.get(), appErrorAnalyticsContextProvider.get());
  }
}
