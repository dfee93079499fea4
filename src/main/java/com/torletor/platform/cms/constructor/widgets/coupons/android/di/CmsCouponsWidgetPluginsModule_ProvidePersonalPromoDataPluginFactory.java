/*
 * Dagger factory for CmsCouponsWidgetDataPlugin, which combines the coupon, receipt-coupon,
 * scratch-card, promo-code, game-offer and zoo promo-code repositories with toggles, auth status
 * and a logger. Construction only stores the nine providers. get() resolves all of them and builds
 * a new plugin, so this factory never shares a plugin instance. The static create method differs
 * from the constructor only in being static.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetDataPlugin;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository;
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository;
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * There is no scoping here: two get() calls produce two plugins, each holding the values its
 * providers return at that moment. Any caching has to come from the providers themselves or from a
 * wrapper such as DoubleCheck.
 */
public final class CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory implements Factory {
  /**
   * Storing providers rather than resolved values keeps repository creation deferred until get()
   * and lets one factory serve many plugin builds.
   */
  public final Provider<CouponsRepository> couponsRepositoryProvider;

  public final Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider;

  public final Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider;

  public final Provider<PromoCodeDatabaseRepository> promoCodeDatabaseRepositoryProvider;

  public final Provider<LentaGameOffersDatabaseRepository> lentaGameOffersDatabaseRepositoryProvider;

  public final Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * All parameters are plain Provider types, so unlike the dependencies factory this one takes no
   * DelegateFactory and needs no delegate to be set first.
   */
  public CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory(
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider,
      Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider,
      Provider<PromoCodeDatabaseRepository> promoCodeDatabaseRepositoryProvider,
      Provider<LentaGameOffersDatabaseRepository> lentaGameOffersDatabaseRepositoryProvider,
      Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider<LentaLogger> loggerProvider) {
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.receiptCouponDatabaseRepositoryProvider = receiptCouponDatabaseRepositoryProvider;
    this.scratchCardDatabaseRepositoryProvider = scratchCardDatabaseRepositoryProvider;
    this.promoCodeDatabaseRepositoryProvider = promoCodeDatabaseRepositoryProvider;
    this.lentaGameOffersDatabaseRepositoryProvider = lentaGameOffersDatabaseRepositoryProvider;
    this.zooPromoCodeRepositoryProvider = zooPromoCodeRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // The nine values are resolved left to right and passed by position, so the order must follow
    // the CmsCouponsWidgetDataPlugin constructor. An exception from any provider stops the build
    // before the plugin exists.
    return new CmsCouponsWidgetDataPlugin(couponsRepositoryProvider.get(), receiptCouponDatabaseRepositoryProvider.get(), scratchCardDatabaseRepositoryProvider.get(), promoCodeDatabaseRepositoryProvider.get(), lentaGameOffersDatabaseRepositoryProvider.get(), zooPromoCodeRepositoryProvider.get(), togglesRepositoryProvider.get(), authStatusDataSourceProvider.get(), loggerProvider.get());
  }

  /**
   * Passes the same nine providers to the constructor in the same order and adds no checks. A null
   * provider therefore fails only later, when get() calls it.
   */
  public static CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory create(Provider<CouponsRepository> couponsRepositoryProvider, Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider, Provider<ScratchCardDatabaseRepository> scratchCardDatabaseRepositoryProvider, Provider<PromoCodeDatabaseRepository> promoCodeDatabaseRepositoryProvider, Provider<LentaGameOffersDatabaseRepository> lentaGameOffersDatabaseRepositoryProvider, Provider<ZooPromoCodeRepository> zooPromoCodeRepositoryProvider, Provider<TogglesRepository> togglesRepositoryProvider, Provider<AuthStatusDataSource> authStatusDataSourceProvider, Provider<LentaLogger> loggerProvider) {
    return new CmsCouponsWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory(couponsRepositoryProvider, receiptCouponDatabaseRepositoryProvider, scratchCardDatabaseRepositoryProvider, promoCodeDatabaseRepositoryProvider, lentaGameOffersDatabaseRepositoryProvider, zooPromoCodeRepositoryProvider, togglesRepositoryProvider, authStatusDataSourceProvider, loggerProvider);
  }
}
