/*
 * Builds a GlobalSnackbarAnalyticsHandler from core analytics, the error-shown factory, the error
 * analytics context and the navigator, creating a new handler on each get().
 */
package ru.talrolor.di;

import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext;
import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.snackbar.GlobalSnackbarAnalyticsHandler;

public final class AppModule_ProvideGlobalSnackbarAnalyticsHandler$lentaonlineFactory implements Factory {
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public final Provider<AppErrorShownFactory> appErrorShownFactoryProvider;

  public final Provider<AppErrorAnalyticsContext> appErrorAnalyticsContextProvider;

  public final Provider<Navigator> navigatorProvider;

  /**
   * Core analytics and the navigator arrive as DelegateFactory placeholders for a dependency cycle
   * and are listed first, unlike the handler's argument order. Because get() calls them directly,
   * their delegates must be set before the first get(), or Dagger throws IllegalStateException.
   */
  public AppModule_ProvideGlobalSnackbarAnalyticsHandler$lentaonlineFactory(
      DelegateFactory coreAnalyticsProvider,
      DelegateFactory navigatorProvider,
      Provider appErrorShownFactoryProvider,
      Provider appErrorAnalyticsContextProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.appErrorShownFactoryProvider = appErrorShownFactoryProvider;
    this.appErrorAnalyticsContextProvider = appErrorAnalyticsContextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new GlobalSnackbarAnalyticsHandler(coreAnalyticsProvider.get(), appErrorShownFactoryProvider.get(), appErrorAnalyticsContextProvider.get(), navigatorProvider.get());
  }
}
