/*
 * Supplies the notifications navigation object for injection: every get call reads the Navigator
 * at once but hands the router over as a function that resolves it later.
 */
package ru.talrolor.ui.notifications.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.notifications.integrations.NotificationsAndroidNavigationImpl;

public final class NotificationsAndroidNavigationModule_ProvideNotificationsAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  /**
   * Both arguments are Dagger DelegateFactory instances, so either one can be bound to its target
   * after this factory is constructed.
   */
  public NotificationsAndroidNavigationModule_ProvideNotificationsAndroidNavigationFactory(
      DelegateFactory navigatorProvider, DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Only the navigator is read when get runs; the router is read later, when the implementation
   * invokes the function.
   */
  @Override
  public final Object get() {
    // The router is resolved from its provider on each call of the passed function
    return new NotificationsAndroidNavigationImpl(navigatorProvider.get(),
        new NotificationsAndroidNavigationModule$$ExternalSyntheticLambda0(routerProvider));
  }
}
