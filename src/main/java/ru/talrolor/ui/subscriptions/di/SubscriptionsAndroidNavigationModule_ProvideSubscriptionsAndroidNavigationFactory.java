package ru.talrolor.ui.subscriptions.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.Lazy;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.subscriptions.integration.SubscriptionsAndroidNavigationImpl;

public final class SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public SubscriptionsAndroidNavigationModule_ProvideSubscriptionsAndroidNavigationFactory(
      SubscriptionsAndroidNavigationModule module, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    // The navigator is resolved immediately. The router is wrapped in DoubleCheck.lazy, so it is
    // resolved only when first read and then reused, and its DelegateFactory need not be set until
    // then.
    Lazy<Router> router = DoubleCheck.lazy(routerProvider);
    return new SubscriptionsAndroidNavigationImpl(navigatorProvider.get(), () -> router.get());
  }
}
