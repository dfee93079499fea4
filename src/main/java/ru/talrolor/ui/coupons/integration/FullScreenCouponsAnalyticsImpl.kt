/*
 * Reports coupon, promo and subscription screen events to CoreAnalytics; each method logs one
 * named event and fills its parameter map inside the logEvent block. Coupon types become
 * promo_type through getAnalyticsType, promo types through toAnalyticsNaming, and data sources
 * through the aliased toFullScreenCouponAnalyticsNaming. Most maps are built with mapOf and may
 * hold null values, which go to putAll as they are. fdAddToCart instead leaves an absent full
 * price out of its map.
 */
package ru.talrolor.ui.coupons.integration

import com.torletor.platform.entity.coupons.CouponType
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.toAnalyticsNaming as toFullScreenCouponAnalyticsNaming
import com.torletor.platform.coupons.toAnalyticsNaming
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import java.math.BigDecimal

class FullScreenCouponsAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : FullScreenCouponsAnalytics {

    /**
     * The parameter named analytics shadows the CoreAnalytics field, so the field must be reached
     * as this.analytics; the bare name refers to the data source.
     */
    override fun appCouponPage(
        analytics: FullScreenCouponDataSourceAnalytics,
        isBirthday: Boolean,
        promoId: String?,
        promoTitle: String?,
    ) {
        // Birthday and ordinary coupons share the view_coupon event and differ only in promo_type.
        this.analytics.logEvent("view_coupon") {
            putAll(
                mapOf(
                    "source" to analytics.toFullScreenCouponAnalyticsNaming(),
                    "promo_type" to if (isBirthday) "birthday_coupon" else "coupon",
                )
            )
        }
    }

    /**
     * Same view_coupon event with promo_type fixed to "partner_discount", the value
     * getAnalyticsType gives for any promo-code type.
     */
    override fun appPartnerDiscountsPage(
        analytics: FullScreenCouponDataSourceAnalytics,
        promoId: String?,
        promoTitle: String?,
    ) {
        this.analytics.logEvent("view_coupon") {
            putAll(
                mapOf(
                    "source" to analytics.toFullScreenCouponAnalyticsNaming(),
                    "promo_type" to "partner_discount",
                )
            )
        }
    }

    /**
     * "scratch_card" here is the same value getAnalyticsType returns for ScratchCards.
     */
    override fun appScratchCardsPage(
        analytics: FullScreenCouponDataSourceAnalytics,
        promoId: String?,
        promoTitle: String?,
    ) {
        this.analytics.logEvent("view_coupon") {
            putAll(
                mapOf(
                    "source" to analytics.toFullScreenCouponAnalyticsNaming(),
                    "promo_type" to "scratch_card",
                )
            )
        }
    }

    /**
     * This view event sends "lenta_game_offers", while the delete and copy events send
     * "game_offer" from getAnalyticsType for LentaGameOffer.
     */
    override fun appLentaGameOffersPage(
        analytics: FullScreenCouponDataSourceAnalytics,
        promoId: String?,
        promoTitle: String?,
    ) {
        this.analytics.logEvent("view_coupon") {
            putAll(
                mapOf(
                    "source" to analytics.toFullScreenCouponAnalyticsNaming(),
                    "promo_type" to "lenta_game_offers",
                )
            )
        }
    }

    /**
     * The delete, delete_no, delete_yes and delete_success events all send the same three keys;
     * only the error event adds more.
     */
    override fun appCouponDelete(
        promoId: String,
        promoTitle: String,
        type: CouponType?,
    ) {
        analytics.logEvent("coupon_delete") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                )
            )
        }
    }

    /**
     * Adds status_code and error_text to the delete keys; a null errorText is put into the map as
     * null.
     */
    override fun appCouponDeleteError(
        promoId: String,
        promoTitle: String,
        type: CouponType?,
        statusCode: String,
        errorText: String?,
    ) {
        analytics.logEvent("coupon_delete_error") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                    "status_code" to statusCode,
                    "error_text" to errorText,
                )
            )
        }
    }

    override fun appCouponDeleteNo(
        promoId: String,
        promoTitle: String,
        type: CouponType?,
    ) {
        analytics.logEvent("coupon_delete_no") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                )
            )
        }
    }

    override fun appCouponDeleteSuccess(
        promoId: String,
        promoTitle: String,
        type: CouponType?,
    ) {
        analytics.logEvent("coupon_delete_success") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                )
            )
        }
    }

    override fun appCouponDeleteYes(
        promoId: String,
        promoTitle: String,
        type: CouponType?,
    ) {
        analytics.logEvent("coupon_delete_yes") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                )
            )
        }
    }

    /**
     * Source and promo_type are fixed to "coupon" whatever the coupon's type; the activate error
     * and success events use the same two fixed values.
     */
    override fun appCouponActivate(promoId: String?, promoTitle: String?) {
        analytics.logEvent("coupon_activate") {
            putAll(
                mapOf(
                    "source" to "coupon",
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "coupon",
                )
            )
        }
    }

    override fun appSubscriptionClose(promoId: String?, promoTitle: String?) {
        analytics.logEvent("subscription_close") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    /**
     * status is sent as its text, or null when absent; the two Boolean flags go into the map as
     * Boolean values, not strings.
     */
    override fun appSubscriptionsPage(
        status: Subscription.Data.Subscription.Status?,
        onlinePurchase: Boolean?,
        autoProlongation: Boolean?,
        promoId: String?,
        promoTitle: String?
    ) {
        analytics.logEvent("view_subscription") {
            putAll(
                mapOf(
                    "source" to "subscriptions",
                    "status" to status?.text,
                    "online_purchase" to onlinePurchase,
                    "autoProlongation" to autoProlongation,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun fdAddToCart(itemId: String, itemName: String, itemPrice: BigDecimal, itemFullPrice: BigDecimal?) {
        // Typed Any, not Any?, so the map cannot hold null; item_full_price is therefore added
        // only when present. The event thus carries four or five parameters.
        val params = mutableMapOf<String, Any>(
            "item_id" to itemId,
            "item_name" to itemName,
            "item_price" to itemPrice,
            "add_source" to CustomQtySource.COUPON.toAnalyticsName()
        ).apply {
            itemFullPrice?.let { fullPrice ->
                put("item_full_price", fullPrice)
            }
        }
        analytics.logEvent("fd_add_to_cart") {
            putAll(params)
        }
    }

    /**
     * promo_type is fixed to "scratch_card" whatever promo the button belongs to.
     */
    override fun giveCouponButtonPressed(promoId: String?, promoTitle: String?) {
        analytics.logEvent("give_coupon_button_pressed") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "scratch_card"
                )
            )
        }
    }

    override fun subscriptionSitePressed(promoId: String?, promoTitle: String?) {
        analytics.logEvent("subscription_site_pressed") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle
                )
            )
        }
    }

    override fun appCouponActivateError(
        promoId: String?,
        promoTitle: String?,
        statusCode: String,
        errorText: String?,
    ) {
        analytics.logEvent("coupon_activate_error") {
            putAll(
                mapOf(
                    "source" to "coupon",
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "coupon",
                    "status_code" to statusCode,
                    "error_text" to errorText,
                )
            )
        }
    }

    override fun appCouponActivateSuccess(promoId: String?, promoTitle: String?) {
        analytics.logEvent("coupon_activate_success") {
            putAll(
                mapOf(
                    "source" to "coupon",
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "coupon",
                )
            )
        }
    }

    /**
     * promo_kind is always "promocode" here, while buttonPressed derives it from the display type.
     */
    override fun copyCode(promoId: String, promoTitle: String, type: CouponType?) {
        analytics.logEvent("coupon_copy") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.getAnalyticsType(),
                    "promo_kind" to "promocode",
                )
            )
        }
    }

    override fun buttonPressed(
        promoId: String,
        promoTitle: String,
        type: PromoType,
        displayType: PromoCode.Data.Promo.DisplayType?,
    ) {
        // promo_type comes from PromoType.toAnalyticsNaming, not getAnalyticsType, because this
        // method receives a PromoType.
        analytics.logEvent("coupon_button_pressed") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to type.toAnalyticsNaming(),
                    "promo_kind" to when (displayType) {
                        // A null display type sends a null promo_kind.
                        null -> null
                        // Each known display type maps to one promo_kind value; any other value
                        // reaches error("") and throws IllegalStateException, so a new display
                        // type needs a branch here.
                        PromoCode.Data.Promo.DisplayType.BARCODE -> "barcode"
                        PromoCode.Data.Promo.DisplayType.QR -> "qrcode"
                        PromoCode.Data.Promo.DisplayType.PROMOCODE -> "promocode"
                        else -> error("")
                    },
                )
            )
        }
    }

    override fun fdSimilarPressed(promoId: String) {
        analytics.logEvent("fd_similar_pressed") {
            putAll(mapOf("promo_id" to promoId))
        }
    }
}

// Maps a coupon type to the value sent as the analytics "type" parameter
private fun CouponType?.getAnalyticsType(): String = when (this) {
    is CouponType.PromoCodes -> "partner_discount"
    // Both promo-code variants are caught by the is-check above and report "partner_discount"; the
    // remaining types are matched by equality, and anything unlisted throws.
    CouponType.ReceiptCoupon.Receipt -> "coupon"
    CouponType.ReceiptCoupon.Birthday -> "birthday_coupon"
    CouponType.ScratchCards -> "scratch_card"
    CouponType.LentaGameOffer -> "game_offer"
    // Subscriptions and a null type map to an empty string, so the key is still sent, just empty.
    CouponType.Subscription, null -> ""
    else -> throw NoWhenBranchMatchedException()
}
