/*
 * Turns each call on the card screen's analytics interface into an event on the injected core
 * analytics object. Most methods pick a fixed event name and, where the event has parameters, fill
 * them inside the logEvent lambda, whose receiver takes putAll and indexed assignment like a
 * mutable map. Enum arguments are sent as their lowercased constant names, and several events add
 * constant values such as the "card1" source. One method passes user loyalty flags through
 * unchanged. The class keeps no state of its own beyond the analytics reference, so its methods do
 * not depend on one another or on call order.
 */
package ru.talrolor.ui.cardnumberone.integration

import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.analytics.LoyaltyActivationPressedType
import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.cardnumberone.BonusCards
import java.util.Locale

/**
 * The only field is the core analytics sink, so every event this class emits depends on how that
 * object records events and properties.
 */
class CardNumberOneAnalyticsImpl(
    private val analytics: CoreAnalytics
) : CardNumberOneAnalytics {
    override fun closableBannerPressed() {
        // Not supported by this implementation
        throw NullPointerException()
    }

    override fun closableBannerShown() {
        // Not supported by this implementation
        throw NullPointerException()
    }

    override fun clubBarJoinClose() {
        analytics.logEvent("club_bar_join_close")
    }

    override fun clubBarJoinError(statusCode: String, errorText: String) {
        // Both values are sent as strings exactly as received, so a numeric status code is logged
        // as text unless the caller formats it otherwise.
        analytics.logEvent("club_bar_join_error") {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to errorText
                )
            )
        }
    }

    override fun clubBarJoinPressed() {
        analytics.logEvent("club_bar_join_pressed")
    }

    override fun clubBarJoinShown() {
        analytics.logEvent("club_bar_join_shown")
    }

    override fun clubBarJoinSuccess() {
        analytics.logEvent("club_bar_join_success")
    }

    override fun clubBarPressed(clubMember: Boolean) {
        analytics.logEvent("club_bar_pressed") {
            // The flag is stored as a Boolean, not as a string, so parameter maps in this class
            // mix value types and depend on logEvent accepting both.
            putAll(mapOf("club_member" to clubMember))
        }
    }

    override fun clubsShown() {
        analytics.logEvent("clubs_shown")
    }

    override fun couponBarcodeClose(values: Map<String, String>) {
        analytics.logEvent("coupon_barcode_close") {
            // The caller's map is copied in whole, so the caller decides both the keys and the
            // values of this event; the class adds nothing of its own.
            values?.let { it1 -> putAll(values) }
        }
    }

    override fun couponPofferClose(promoId: String, promoTitle: String) {
        analytics.logEvent("coupon_poffer_close") {
            // promo_type and code_type are constants whatever promo is passed, so this event and
            // view_poffer_barcode always report "childBirthdayCoupon" and "barcode".
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "childBirthdayCoupon",
                    "code_type" to "barcode"
                )
            )
        }
    }

    override fun discoveryClubPressed(clubMember: Boolean) {
        analytics.logEvent("club_discovery_pressed") {
            putAll(mapOf("club_member" to clubMember))
        }
    }

    override fun loginPressed() {
        analytics.logEvent("login_pressed") {
            // The source is fixed to "card1" because this implementation only reports events for
            // that screen.
            putAll(mapOf("source" to "card1"))
        }
    }

    override fun loyaltyActivation(type: LoyaltyActivationPressedType) {
        analytics.logEvent("loyalty_activation") {
            // The when is used as a value, so it has to cover every enum constant; a new constant
            // will not compile until it is mapped here. For example, CLUB_BAR is sent as
            // "club_bar".
            val typeValue: String = when (type) {
                LoyaltyActivationPressedType.LOYALTY -> "loyalty"
                LoyaltyActivationPressedType.POFFER -> "poffer"
                LoyaltyActivationPressedType.CLUB_BAR -> "club_bar"
                LoyaltyActivationPressedType.CLUB_DISCOVERY -> "club_discovery"

            }
            // Both keys are always present: source is the constant "card1" and type is the string
            // mapped above.
            putAll(mapOf("source" to "card1", "type" to typeValue))
        }
    }

    override fun loyaltyCardClose() {
        analytics.logEvent("loyalty_card_close")
    }

    override fun loyaltyCardCopy(login: Boolean, isProCard: Boolean) {
        analytics.logEvent("loyalty_card_copy") {
            putAll(mapOf("login" to login, "is_pro_card" to isProCard))
        }
    }

    override fun loyaltyCardSwipe(isProCard: Boolean) {
        analytics.logEvent("loyalty_card_swipe") {
            putAll(mapOf("is_pro_card" to isProCard))
        }
    }

    override fun loyaltyCardZoom() {
        analytics.logEvent("loyalty_card_zoom") {
            putAll(
                mapOf(
                    "source" to "card1",
                )
            )
        }
    }

    override fun loyaltyDetailPressed() {
        analytics.logEvent("loyalty_detail_pressed") {
            putAll(
                mapOf(
                    "source" to "card1",
                )
            )
        }
    }

    override fun personalBadgeDescriptionShown(type: BonusCards.Badge.BadgeType) {
        analytics.logEvent("personal_badge_description_shown") {
            // Locale.ROOT keeps lowercasing independent of the device locale, so the same badge
            // type always gives the same value. For example, a constant named PROMO is sent as
            // "promo".
            putAll(
                mapOf(
                    "type" to type.name.lowercase(Locale.ROOT),
                )
            )
        }
    }

    override fun personalBadgePromoCodeCopied(type: BonusCards.Badge.BadgeType) {
        analytics.logEvent("personal_badge_promocode_copied") {
            putAll(
                mapOf(
                    "type" to type.name.lowercase(Locale.ROOT),
                )
            )
        }
    }

    override fun personalBadgeShown(type: BonusCards.Badge.BadgeType) {
        analytics.logEvent("personal_badge_shown") {
            putAll(
                mapOf(
                    "type" to type.name.lowercase(Locale.ROOT),
                )
            )
        }
    }

    override fun pofferBarcodeView(promoId: String, promoTitle: String) {
        analytics.logEvent("view_poffer_barcode") {
            putAll(
                mapOf(
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                    "promo_type" to "childBirthdayCoupon",
                    "code_type" to "barcode",
                )
            )
        }
    }

    override fun pointsBalancePressed() {
        analytics.logEvent("points_balance_pressed") {
            putAll(mapOf("source" to "card1"))
        }
    }

    override fun productForStampsAllList(promoTitle: String) {
        analytics.logEvent("stamps_items_all_pressed") {
            putAll(mapOf("promo_title" to promoTitle))
        }
    }

    override fun productForStampsBannerClick(promoTitle: String) {
        analytics.logEvent("stamps_items_banner_pressed") {
            putAll(mapOf("promo_title" to promoTitle))
        }
    }

    override fun productForStampsScreenShown(source: ProductForStampsSource) {
        analytics.logEvent("view_stamps_items") {
            // The source enum uses the same lowercasing by name as the badge events, so renaming
            // an enum constant changes the logged value.
            putAll(mapOf("source" to source.name.lowercase(Locale.ROOT)))
        }
    }

    override fun selectCategoriesPressed() {
        analytics.logEvent("select_categories_pressed") {
            putAll(mapOf("source" to "card1"))
        }
    }

    override fun selectCategoriesPressedNextMonth() {
        analytics.logEvent("select_categories_pressed_next_month") {
            putAll(mapOf("source" to "card1"))
        }
    }

    override fun setUserLoyaltyProperties(
        b2cAuth: Boolean?,
        autoActivation: Boolean?,
        isEpcExist: Boolean?,
        isProCard: Boolean?,
        isPointsEnough: Boolean?,
        isDefaultStoreSet: Boolean?,
        isSparbrandUserOrProTrialUser: Boolean?,
    ) {
        // All seven flags are forwarded by name with nulls left as they are; how a null property
        // is stored is decided by the core analytics, not here.
        analytics.setUserLoyaltyProperties(
            b2cAuth = b2cAuth,
            autoActivation = autoActivation,
            isEpcExist = isEpcExist,
            isProCard = isProCard,
            isPointsEnough = isPointsEnough,
            isDefaultStoreSet = isDefaultStoreSet,
            isSparbrandUserOrProTrialUser = isSparbrandUserOrProTrialUser
        )
    }

    override fun stampsBalancePressed() {
        analytics.logEvent("stamps_balance_pressed") {
            putAll(mapOf("source" to "card1"))
        }
    }

    override fun stampsRulesBottomSheetShown() {
        analytics.logEvent("view_stamps_rules")
    }

    override fun stampsTabSelected(isHyper: Boolean) {
        // The tab is encoded in the event name rather than in a parameter, so hyper and super
        // selections are two separate events with no payload.
        when (isHyper) {
            true -> analytics.logEvent("tab_stamps_hyper_pressed")
            false -> analytics.logEvent("tab_stamps_super_pressed")
        }
    }

    override fun subscriptionBarcodeClose(promoId: String, promoTitle: String) {
        analytics.logEvent("subscription_barcode_close") {
            putAll(mapOf("promo_id" to promoId, "promo_title" to promoTitle))
        }
    }

    override fun subscriptionPressed(
        status: String,
        autoProlongation: String,
        onlinePurchase: Boolean,
        promoId: String,
        promoTitle: String,
    ) {
        // Unlike subscription_shown, this event also carries source "card1". autoProlongation is
        // sent as a string and onlinePurchase as a Boolean, as received.
        analytics.logEvent("subscription_pressed") {
            putAll(
                mapOf(
                    "source" to "card1",
                    "status" to status,
                    "online_purchase" to onlinePurchase,
                    "auto_prolongation" to autoProlongation,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                )
            )
        }
    }

    override fun subscriptionShown(
        status: String,
        autoProlongation: String,
        onlinePurchase: Boolean,
        promoId: String,
        promoTitle: String,
    ) {
        // It has the same keys as subscription_pressed except source, so the two events cannot be
        // told apart by parameter set alone.
        analytics.logEvent("subscription_shown") {
            putAll(
                mapOf(
                    "status" to status,
                    "online_purchase" to onlinePurchase,
                    "auto_prolongation" to autoProlongation,
                    "promo_id" to promoId,
                    "promo_title" to promoTitle,
                )
            )
        }
    }

    override fun subscriptionsBannerPressed() {
        analytics.logEvent("subscriptions_banner_pressed")
    }

    override fun subscriptionsBannerShown() {
        analytics.logEvent("subscriptions_banner_shown")
    }

    override fun viewCardOne(source: String?, login: Boolean) {
        analytics.logEvent("view_card1") {
            // login is always added. source is set only when it is non-null, so a null source
            // leaves the key out instead of storing a null. For example, (null, true) logs only
            // login=true.
            putAll(mapOf("login" to login))
            source?.let { string ->
                this["source"] = string
            }
        }
    }

    override fun viewCouponBarcode(values: Map<String, String>) {
        analytics.logEvent("view_coupon_barcode") {
            // As with coupon_barcode_close, the event's parameters are whatever map the caller
            // supplies.
            values?.let { it1 -> putAll(values) }
        }
    }

    override fun viewLoyaltyCard(login: Boolean, isProCard: Boolean) {
        analytics.logEvent("view_loyalty_card") {
            putAll(mapOf("login" to login, "is_pro_card" to isProCard))
        }
    }

    override fun viewStampsItem(itemIdList: String, listingName: String?) {
        // The event name is generic; the constant source "stamps_items" marks it as coming from
        // the stamps list. Unlike viewCardOne, listingName is put in even when null, so the map
        // holds the key with a null value.
        analytics.logEvent("view_item") {
            putAll(
                mapOf(
                    "source" to "stamps_items",
                    "listing_name" to listingName,
                    "item_id_list" to itemIdList,
                )
            )
        }
    }

    override fun viewSubscriptionBarcode(promoId: String, promoTitle: String) {
        analytics.logEvent("view_subscription_barcode") {
            putAll(mapOf("promo_id" to promoId, "promo_title" to promoTitle))
        }
    }

    override fun zooClubPressed(clubMember: Boolean) {
        // It has the same shape as the club bar and discovery events: only the membership flag,
        // under a different event name.
        analytics.logEvent("club_zoo_pressed") {
            putAll(mapOf("club_member" to clubMember))
        }
    }
}
