/*
 * Builds a CartRepositoryImpl for the dependency graph from fifteen collaborators, each held as a
 * Provider and resolved only when get() is called. The constructor just stores the providers. Each
 * call to get() pulls one value from every provider and passes them to a fresh CartRepositoryImpl,
 * so whether instances are shared between repositories depends on how the supplied providers are
 * scoped, not on this class.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartRepositoryImpl;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.goods.android.GoodsAgwMapper;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;

/**
 * Holds no state besides its providers, which are assigned once in the constructor and only read
 * afterwards.
 */
public final class CoreCartModule_ProvideCartRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<StampsRepository> stampsRepositoryProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<GoodsAgwMapper> goodsAgwMapperProvider;

  public final Provider<CoreCartNetInterface> coreCartNetInterfaceProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Typed as a plain CartApi provider, but the constructor fills it with this module's CartApi
   * factory, so each resolution runs that factory's get().
   */
  public final Provider<CartApi> cartApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  public final Provider<UserLeaveOrderAtDoorSettings> leaveOrderAtDoorSettingsProvider;

  /**
   * The net client config and logger arrive as Dagger DelegateFactory placeholders, whose real
   * delegate is assigned after construction so the graph can be wired before those bindings exist.
   * If get() runs before a delegate is set, that resolution throws IllegalStateException.
   */
  public CoreCartModule_ProvideCartRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider,
      DelegateFactory netClientConfigProvider,
      Provider stampsRepositoryProvider,
      Provider cartModeRepositoryProvider, Provider cartCacheProvider,
      Provider goodsMapperProvider, Provider goodsAgwMapperProvider,
      Provider coreCartNetInterfaceProvider,
      Provider cartItemAnalyticsProvider, DelegateFactory loggerProvider,
      CoreCartModule_ProvideCartApi$cart_androidFactory cartApiProvider,
      Provider togglesRepositoryProvider,
      Provider cartAnalyticsProvider,
      Provider availableDiscountsRepositoryProvider,
      Provider leaveOrderAtDoorSettingsProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.stampsRepositoryProvider = stampsRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.goodsAgwMapperProvider = goodsAgwMapperProvider;
    this.coreCartNetInterfaceProvider = coreCartNetInterfaceProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.loggerProvider = loggerProvider;
    this.cartApiProvider = cartApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.leaveOrderAtDoorSettingsProvider = leaveOrderAtDoorSettingsProvider;
  }

  @Override
  public final Object get() {
    // Every dependency is resolved before the constructor runs, so an exception from any provider
    // leaves get() with no repository built. The resolution order follows the fields, not the
    // constructor's parameter order.
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    StampsRepository stampsRepository = stampsRepositoryProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    GoodsAgwMapper goodsAgwMapper = goodsAgwMapperProvider.get();
    CoreCartNetInterface coreCartNetInterface = coreCartNetInterfaceProvider.get();
    CartItemAnalytics cartItemAnalytics = cartItemAnalyticsProvider.get();
    LentaLogger logger = loggerProvider.get();
    CartApi cartApi = cartApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = leaveOrderAtDoorSettingsProvider.get();
    // Arguments follow CartRepositoryImpl's own parameter order, which differs from the resolution
    // order above: the net interface comes first and the dispatchers seventh. Any reordering of
    // that constructor has to be mirrored here.
    return new CartRepositoryImpl(coreCartNetInterface, stampsRepository, cartCache, cartModeRepository, goodsMapper, netClientConfig, dispatchers, cartItemAnalytics, logger, togglesRepository, cartApi, goodsAgwMapper, cartAnalytics, availableDiscountsRepository, leaveOrderAtDoorSettings);
  }
}
