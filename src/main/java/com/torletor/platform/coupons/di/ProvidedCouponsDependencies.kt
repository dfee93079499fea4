/*
 * Implements CouponsDependencies as a plain value holder: each of its 38 constructor parameters is
 * declared override val. The object returns whatever it was given and adds no logic, caching or
 * defaults of its own. An instance of it can be the deps value that CouponsContainer's factory
 * passes to the generated Dagger builder. From then on, each injection of one of these types in
 * the coupons graph resolves to the matching stored object. The internal modifier keeps
 * construction inside this module.
 */
package com.torletor.platform.coupons.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.repository.ClipboardRepository
import com.torletor.platform.coupons.repository.ContactChipsRepository
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardScanRepository
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.coupons.repository.TimeLeftFormatter
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.coupons.transfer.TransferCouponAnalytics
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * No parameter has a default value and none is nullable, so a caller must supply all 38 non-null
 * objects, and Kotlin checks this at compile time. Every parameter has a distinct type, so
 * swapping two positional arguments fails to compile, though named arguments keep the long call
 * readable. Parameters follow the same order as the interface properties. Kotlin does not require
 * that order, but it makes the two lists easy to compare when one changes. Each name here must
 * equal the interface property name for the override to compile.
 */
internal class ProvidedCouponsDependencies(
    override val couponsRepository: CouponsRepository,
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    override val receiptCouponActivationRepository: ReceiptCouponActivationRepository,
    override val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    override val promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
    override val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val allCouponsAnalytics: AllCouponsAnalytics,
    override val fullScreenCouponsAnalytics: FullScreenCouponsAnalytics,
    override val transferCouponAnalytics: TransferCouponAnalytics,
    override val router: Router,
    override val zooPromoCodeRepository: ZooPromoCodeRepository,
    override val clipboardRepository: ClipboardRepository,
    override val scratchCardScanRepository: ScratchCardScanRepository,
    override val timeLeftFormatter: TimeLeftFormatter,
    override val contactChipsRepository: ContactChipsRepository,
    override val handlerContainer: ScreenPushHandlerContainer,
    override val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository,
    override val smsUserConsentDetector: SmsUserConsentDetector,
    override val togglesRepository: TogglesRepository,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val cachedUserRepository: CachedUserRepository,
    override val favoritesRepository: FavoritesRepository,
    override val addressesService: AddressesService,
    override val brandConfigProvider: BrandConfigProvider,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val customQtyDataSource: CustomQtyDataSource,
    override val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    override val goodsRepository: GoodsRepository,
    override val globalSnackbar: GlobalSnackbarNotificator,
) : CouponsDependencies
