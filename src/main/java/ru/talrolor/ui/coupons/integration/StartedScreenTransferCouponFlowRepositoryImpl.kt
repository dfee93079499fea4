/*
 * Remembers where a coupon transfer flow began by turning a StartedScreenTransferCouponFlow value
 * into a fragment tag string and returning it on request. Until something is saved the key is an
 * empty string. The tags are the same kind of strings CouponsAndroidNavigationImpl passes to its
 * Navigator, and its backToStartedScreen treats an empty key specially.
 */
package ru.talrolor.ui.coupons.integration

import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlow
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository

class StartedScreenTransferCouponFlowRepositoryImpl : StartedScreenTransferCouponFlowRepository {
    @JvmField
    var savedStartedScreenKey: String = ""

    override fun getStartedScreenKey(): String {
        return savedStartedScreenKey
    }

    override fun saveStartedScreen(startedScreen: StartedScreenTransferCouponFlow) {
        // Several values share a tag, e.g. CARD_1 and CARD_ONE_HOME_SCREEN both give
        // "CardHomeFragment". With no else branch, every constant must appear here for the when
        // expression to compile.
        savedStartedScreenKey = when (startedScreen) {
            StartedScreenTransferCouponFlow.SIMPLE_CATEGORIES_SCREEN -> "GoodsCategoriesFragment"
            StartedScreenTransferCouponFlow.SUB_CATEGORIES_SCREEN -> "GoodsSubCategoriesFragment"
            StartedScreenTransferCouponFlow.PRODUCT_DETAILS_SCREEN -> "GoodsDetailsFragment"
            StartedScreenTransferCouponFlow.CARD_ONE_SCREEN -> "HomeFragment"
            StartedScreenTransferCouponFlow.CARD_ONE_HOME_SCREEN -> "CardHomeFragment"
            StartedScreenTransferCouponFlow.COUPONS_ALL_SCREEN -> "AllCouponsFragment"
            StartedScreenTransferCouponFlow.COUPONS_SUBSCRIPTION_SCREEN -> "SubscriptionsFragment"
            StartedScreenTransferCouponFlow.COUPON_DETAILS_SCREEN -> "SubscriptionDetailsFragment"
            StartedScreenTransferCouponFlow.CARD_1 -> "CardHomeFragment"
            StartedScreenTransferCouponFlow.CATALOG_LEVEL_1 -> "GoodsCategoriesFragment"
            StartedScreenTransferCouponFlow.CATALOG_LEVEL_2 -> "GoodsSubCategoriesFragment"
            StartedScreenTransferCouponFlow.CATALOG_LISTING -> "GoodsListingFragment"
            StartedScreenTransferCouponFlow.MAIN_PAGE -> "HomeFragment"
            StartedScreenTransferCouponFlow.COUPONS -> "AllCouponsFragment"
            StartedScreenTransferCouponFlow.SUBSCRIPTIONS -> "SubscriptionsFragment"
            StartedScreenTransferCouponFlow.SUBSCRIPTION_DETAILS -> "SubscriptionDetailsFragment"
        }
    }
}
