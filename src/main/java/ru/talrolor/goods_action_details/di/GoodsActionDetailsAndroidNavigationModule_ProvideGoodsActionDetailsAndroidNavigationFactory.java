/*
 * Builds the goods-action navigation object from two providers. The Navigator is fetched once,
 * when get() runs. The Router provider is wrapped in a RouterProviderFunction, so the Router is
 * only resolved when that function is invoked later.
 */
package ru.talrolor.goods_action_details.di;

import androidx.appcompat.content.res.AppCompatResources;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.goods_action_details.integration.navigation.GoodsActionAndroidNavigationImpl;
import ru.talrolor.navigation.Navigator;

public final class GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Router> routerProvider;

  public GoodsActionDetailsAndroidNavigationModule_ProvideGoodsActionDetailsAndroidNavigationFactory(
      AppCompatResources resources, DelegateFactory navigatorProvider,
      DelegateFactory routerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    // Passing a function instead of routerProvider.get() moves the Router lookup from build time
    // to each invocation.
    return new GoodsActionAndroidNavigationImpl(navigator, new RouterProviderFunction(routerProvider));
  }
}
