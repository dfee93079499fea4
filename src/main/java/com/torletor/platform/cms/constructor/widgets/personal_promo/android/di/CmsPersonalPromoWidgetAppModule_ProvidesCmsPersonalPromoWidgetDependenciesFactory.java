/*
 * Collects everything the personal promo widget needs from the app graph into one
 * CmsPersonalPromoWidgetDependenciesImpl. The constructor stores thirteen providers, and get()
 * asks each of them once, in a fixed order. It passes the results by position to the
 * implementation's constructor. This factory caches nothing, so each get() call returns a new
 * dependencies object; whether its parts are shared depends on how the providers handed in are
 * scoped.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalytics;
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<PersonalPromotionsRepository> personalPromoRepositoryProvider;

  public final Provider<PersonalPromotionsStore> personalPromotionsStoreProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CouponAndPromoDateMapperRepository> couponAndPromoDateMapperRepositoryProvider;

  /**
   * The widget analytics come from outside rather than being built here, so whatever binding
   * supplies CmsPersonalPromoWidgetAnalytics decides which implementation the widget uses.
   */
  public final Provider<CmsPersonalPromoWidgetAnalytics> widgetAnalyticsProvider;

  /**
   * Most parameters are raw Provider types assigned to typed fields without a check, so binding
   * the wrong provider does not fail here; it surfaces later in get() as a ClassCastException on
   * the matching local assignment. Router and logger come as Dagger DelegateFactory objects, whose
   * get() throws IllegalStateException until their delegates are set, so this factory must not be
   * asked for a value before that wiring is done.
   */
  public CmsPersonalPromoWidgetAppModule_ProvidesCmsPersonalPromoWidgetDependenciesFactory(
      Provider contextProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider cmsWidgetPayloadSourceProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider togglesRepositoryProvider,
      Provider personalPromoRepositoryProvider,
      Provider personalPromotionsStoreProvider,
      Provider addressesServiceProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider couponAndPromoDateMapperRepositoryProvider,
      Provider widgetAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.personalPromoRepositoryProvider = personalPromoRepositoryProvider;
    this.personalPromotionsStoreProvider = personalPromotionsStoreProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.couponAndPromoDateMapperRepositoryProvider = couponAndPromoDateMapperRepositoryProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Every provider is queried on each call, so a provider that creates instances, rather than
    // holding one, yields fresh objects for every dependencies bundle built here.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsWidgetPayloadSource cmsWidgetPayloadSource = cmsWidgetPayloadSourceProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    PersonalPromotionsRepository personalPromoRepository = personalPromoRepositoryProvider.get();
    PersonalPromotionsStore personalPromotionsStore = personalPromotionsStoreProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    CouponAndPromoDateMapperRepository couponAndPromoDateMapperRepository = couponAndPromoDateMapperRepositoryProvider.get();
    CmsPersonalPromoWidgetAnalytics widgetAnalytics = widgetAnalyticsProvider.get();
    // Arguments go by position in field order; keep this list in step with the constructor of
    // CmsPersonalPromoWidgetDependenciesImpl whenever either changes.
    return new CmsPersonalPromoWidgetDependenciesImpl(context, router,
        dispatchers, logger, cmsWidgetPayloadSource, cmsConstructorWidgetsReader, togglesRepository,
        personalPromoRepository, personalPromotionsStore, addressesService, globalSnackbarNotificator,
        couponAndPromoDateMapperRepository, widgetAnalytics);
  }
}
