/*
 * Lists the objects the coupons Dagger graph takes from outside, one read-only property per type.
 * CouponsComponent names this interface as its component dependency, so Dagger treats each
 * property getter as a provision binding that classes inside the graph can inject by type.
 * CouponsContainer's factory receives an implementation, such as ProvidedCouponsDependencies, and
 * passes it to the generated builder before build().
 */
package com.torletor.platform.coupons.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.lansatec.feature.api.Dependencies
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
 * Dagger matches these properties by type, not by name, because it looks only at each getter's
 * return type. Two unqualified properties of the same type would therefore be reported as a
 * duplicate binding. Renaming a property changes nothing for injection sites, but the override in
 * ProvidedCouponsDependencies must be renamed with it.
 */
interface CouponsDependencies : Dependencies {
    val couponsRepository: CouponsRepository
    /**
     * Whatever Context the implementation returns is what every unqualified Context injection in
     * the graph receives, so those classes hold that same object.
     */
    val context: Context
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository
    val receiptCouponActivationRepository: ReceiptCouponActivationRepository
    val scratchCardDatabaseRepository: ScratchCardDatabaseRepository
    val promoCodeDatabaseRepository: PromoCodeDatabaseRepository
    val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository
    val authStatusDataSource: AuthStatusDataSource
    val allCouponsAnalytics: AllCouponsAnalytics
    val fullScreenCouponsAnalytics: FullScreenCouponsAnalytics
    val transferCouponAnalytics: TransferCouponAnalytics
    val router: Router
    val zooPromoCodeRepository: ZooPromoCodeRepository
    val clipboardRepository: ClipboardRepository
    val scratchCardScanRepository: ScratchCardScanRepository
    val timeLeftFormatter: TimeLeftFormatter
    val contactChipsRepository: ContactChipsRepository
    /**
     * The name handlerContainer differs from its type, ScreenPushHandlerContainer. Only the type
     * matters to Dagger, while the name matters to implementers overriding it.
     */
    val handlerContainer: ScreenPushHandlerContainer
    val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository
    val smsUserConsentDetector: SmsUserConsentDetector
    val togglesRepository: TogglesRepository
    val cartCache: CartCache
    val cartRepository: CartRepository
    val cartCleanedRepository: CartCleanedRepository
    val stampsRepository: StampsRepository
    val lastGoodCountChecker: LastGoodCountChecker
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker
    val cachedUserRepository: CachedUserRepository
    val favoritesRepository: FavoritesRepository
    val addressesService: AddressesService
    val brandConfigProvider: BrandConfigProvider
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val customQtyDataSource: CustomQtyDataSource
    val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository
    val goodsRepository: GoodsRepository
    /**
     * A property added here must also be supplied by ProvidedCouponsDependencies, which overrides
     * each of these 38 properties through its constructor; otherwise that class stops compiling.
     * Removing one that a class in the graph injects can make Dagger report a missing binding.
     */
    val globalSnackbar: GlobalSnackbarNotificator
}
