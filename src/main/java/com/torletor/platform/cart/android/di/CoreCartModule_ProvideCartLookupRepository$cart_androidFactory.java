/*
 * Assembles CartLookupRepositoryImpl from fourteen dependencies, which range from network clients
 * and goods mappers to cart mode, discounts, the analytics cache, and doorbell and leave-at-door
 * settings. The constructor only stores providers, and get() pulls one value from each, in field
 * order, then passes them in the implementation's own constructor order. The net client config and
 * the logger arrive through DelegateFactory, CartApi comes through the module's own factory, and
 * the rest come through plain providers.
 */
package com.torletor.platform.cart.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.CartChangedRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.android.CartLookupRepositoryImpl;
import com.torletor.platform.cart.android.CoreCartNetInterface;
import com.torletor.platform.goods.android.GoodsAgwMapper;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CartApi;

public final class CoreCartModule_ProvideCartLookupRepository$cart_androidFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<CartChangedRepository> cartChangedRepositoryProvider;

  public final Provider<CoreCartNetInterface> coreCartNetInterfaceProvider;

  public final Provider<GoodsMapper> goodsMapperProvider;

  public final Provider<GoodsAgwMapper> goodsAgwMapperProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CartApi> cartApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;

  public final Provider<CachedAnalyticsDataRepository> cachedAnalyticsDataRepositoryProvider;

  public final Provider<UserLeaveOrderAtDoorSettings> userLeaveOrderAtDoorSettingsProvider;

  public final Provider<UserDoorbellSettings> userDoorbellSettingsProvider;

  /**
   * Raw Provider parameters are assigned to typed fields unchecked, so a provider bound to the
   * wrong type surfaces only as a ClassCastException when get() reads it.
   */
  public CoreCartModule_ProvideCartLookupRepository$cart_androidFactory(CoreCartModule module,
      Provider dispatchersProvider, DelegateFactory netClientConfigProvider,
      Provider cartModeRepositoryProvider,
      Provider cartChangedRepositoryProvider,
      Provider coreCartNetInterfaceProvider,
      Provider goodsMapperProvider, Provider goodsAgwMapperProvider,
      DelegateFactory loggerProvider,
      CoreCartModule_ProvideCartApi$cart_androidFactory cartApiProvider,
      Provider togglesRepositoryProvider,
      Provider availableDiscountsRepositoryProvider,
      Provider cachedAnalyticsDataRepositoryProvider,
      Provider userLeaveOrderAtDoorSettingsProvider,
      Provider userDoorbellSettingsProvider) {
    this.dispatchersProvider = dispatchersProvider;
    // This DelegateFactory, like the one for the logger, forwards to a delegate that Dagger sets
    // after construction, so get() must not be called before then.
    this.netClientConfigProvider = netClientConfigProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    // Holds a provider, not an instance. Whether the repository seen here is the same object that
    // other bindings get depends on that provider's scope, since
    // CoreCartModule_ProvideCartChangedRepository$cart_androidFactory builds a new one on every
    // get().
    this.cartChangedRepositoryProvider = cartChangedRepositoryProvider;
    this.coreCartNetInterfaceProvider = coreCartNetInterfaceProvider;
    this.goodsMapperProvider = goodsMapperProvider;
    this.goodsAgwMapperProvider = goodsAgwMapperProvider;
    this.loggerProvider = loggerProvider;
    this.cartApiProvider = cartApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
    this.cachedAnalyticsDataRepositoryProvider = cachedAnalyticsDataRepositoryProvider;
    this.userLeaveOrderAtDoorSettingsProvider = userLeaveOrderAtDoorSettingsProvider;
    this.userDoorbellSettingsProvider = userDoorbellSettingsProvider;
  }

  @Override
  public final Object get() {
    // Every provider is queried again on each call, so unscoped inputs are rebuilt for each
    // repository produced.
    AppDispatchers dispatchers = dispatchersProvider.get();
    NetClientConfig netClientConfig = netClientConfigProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    CartChangedRepository cartChangedRepository = cartChangedRepositoryProvider.get();
    CoreCartNetInterface coreCartNetInterface = coreCartNetInterfaceProvider.get();
    GoodsMapper goodsMapper = goodsMapperProvider.get();
    GoodsAgwMapper goodsAgwMapper = goodsAgwMapperProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Comes from the module's CartApi factory, which rejects a null client.
    CartApi cartApi = cartApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    AvailableDiscountsRepository availableDiscountsRepository = availableDiscountsRepositoryProvider.get();
    CachedAnalyticsDataRepository cachedAnalyticsDataRepository = cachedAnalyticsDataRepositoryProvider.get();
    UserLeaveOrderAtDoorSettings userLeaveOrderAtDoorSettings = userLeaveOrderAtDoorSettingsProvider.get();
    UserDoorbellSettings userDoorbellSettings = userDoorbellSettingsProvider.get();
    // Arguments follow the implementation's constructor: coreCartNetInterface comes first,
    // dispatchers comes sixth, and userDoorbellSettings precedes userLeaveOrderAtDoorSettings, the
    // reverse of the field order. All fourteen types differ, so a misplaced argument is a compile
    // error rather than a silent swap.
    return new CartLookupRepositoryImpl(coreCartNetInterface, cartModeRepository,
        cartChangedRepository, goodsMapper, netClientConfig, dispatchers, togglesRepository,
        cartApi, goodsAgwMapper, logger, availableDiscountsRepository,
        cachedAnalyticsDataRepository, userDoorbellSettings, userLeaveOrderAtDoorSettings);
  }
}
