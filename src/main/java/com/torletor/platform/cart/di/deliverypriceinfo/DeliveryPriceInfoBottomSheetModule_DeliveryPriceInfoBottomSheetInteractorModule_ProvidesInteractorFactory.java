/*
 * Builds the delivery price info bottom sheet model on each get() call. The dependencies provider
 * supplies the shared services: auth status, cached user, delivery interval type, analytics,
 * dispatchers, logger and cart cache. The arguments provider supplies only the source. Three
 * middlewares are created fresh on every call and passed as a set to the model, together with the
 * dispatchers, logger and cart cache. No instance is kept between calls.
 */
package com.torletor.platform.cart.di.deliverypriceinfo;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource;
import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetArguments;
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetModel;
import com.torletor.platform.cart.deliverypriceinfo.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.cart.deliverypriceinfo.mvi.middleware.DeliveryPriceInfoAnalyticsMiddleware;
import com.torletor.platform.cart.deliverypriceinfo.mvi.middleware.UserInfoMiddleware;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesInteractorFactory(
      final DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetInteractorModule module,
      final InstanceFactory dependenciesProvider, final InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once per call, and that single dependencies object serves every lookup
    // below.
    CartDependencies dependencies = dependenciesProvider.get();
    // The arguments provider hands back an untyped value, so this cast assumes the bound instance
    // is DeliveryPriceInfoBottomSheetArguments and throws ClassCastException otherwise.
    DeliveryPriceInfoBottomSheetArguments arguments = (DeliveryPriceInfoBottomSheetArguments) argumentsProvider.get();
    AuthStatusDataSource authStatusDataSource = dependencies.getAuthStatusDataSource();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    // User info middleware is the only consumer of the auth status and cached user sources.
    UserInfoMiddleware userInfoMiddleware = new UserInfoMiddleware(authStatusDataSource, cachedUserRepository);
    DeliveryPriceInfoAnalyticsMiddleware deliveryPriceInfoAnalyticsMiddleware = new DeliveryPriceInfoAnalyticsMiddleware();
    CurrentDeliveryIntervalTypeRepository currentDeliveryIntervalTypeRepository = dependencies.getCurrentDeliveryIntervalTypeRepository();
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    // The source from the arguments reaches only the AnalyticsMiddleware, along with cart
    // analytics and the delivery interval type repository.
    DeliveryPriceInfoSource source = arguments.getSource();
    // Middlewares driving the bottom sheet model
    Set middlewares = ArraysKt.toSet(new Function2[]{userInfoMiddleware, deliveryPriceInfoAnalyticsMiddleware,
        new AnalyticsMiddleware(cartAnalytics, source, currentDeliveryIntervalTypeRepository)});
    // Kotlin's toSet on an array of more than one element fills a LinkedHashSet, so the set above
    // keeps the order user info, delivery price analytics, analytics.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    CartCache cartCache = dependencies.getCartCache();
    // Each call yields a new model with new middleware instances, so any reuse depends on how the
    // component scopes this factory.
    return new DeliveryPriceInfoBottomSheetModel(middlewares, dispatchers, logger, cartCache);
  }
}
