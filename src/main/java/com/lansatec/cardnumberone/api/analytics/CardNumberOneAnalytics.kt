/*
 * Contract for reporting analytics events from the card, clubs, badges, coupons, subscriptions and
 * stamps screens. Every method returns Unit, so callers get nothing back and only pass event
 * parameters. Some events take typed values, such as enums or badge types, while others take plain
 * strings or a prebuilt map.
 */
package com.lansatec.cardnumberone.api.analytics

import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.torletor.platform.entity.cardnumberone.BonusCards

interface CardNumberOneAnalytics {

    fun viewCardOne(source: String?, isAuthorized: Boolean)
    fun loyaltyDetailPressed()
    fun clubBarJoinPressed()
    fun clubBarJoinSuccess()
    fun clubBarJoinError(errorCode: String, errorMessage: String)
    fun clubBarJoinClose()
    fun closableBannerShown()
    fun closableBannerPressed()
    fun clubBarJoinShown()
    fun clubBarPressed(isMember: Boolean)

    fun viewLoyaltyCard(isFromPush: Boolean, isAuth: Boolean)
    fun loyaltyCardClose()
    fun loyaltyCardCopy(isFromPush: Boolean, isAuth: Boolean)
    fun loyaltyCardSwipe(isAuth: Boolean)
    fun loyaltyCardZoom()
    fun loyaltyActivation(type: LoyaltyActivationPressedType)
    fun loginPressed()
    /**
     * Every parameter defaults to null, so a caller can name only the properties it knows, for
     * example setUserLoyaltyProperties(isZooClubMember = true).
     */
    fun setUserLoyaltyProperties(
        isZooClubMember: Boolean? = null,
        isBarClubMember: Boolean? = null,
        isDiscoveryClubMember: Boolean? = null,
        isNewLoyaltyProgramMember: Boolean? = null,
        isNewMemberWithBonusGame: Boolean? = null,
        subscriptionStatus: Boolean? = null,
        abonentBenefits: Boolean? = null
    )

    // badges
    fun personalBadgeShown(
        badgeType: BonusCards.Badge.BadgeType
    )

    fun personalBadgeDescriptionShown(
        badgeType: BonusCards.Badge.BadgeType
    )

    fun personalBadgePromoCodeCopied(
        badgeType: BonusCards.Badge.BadgeType
    )

    fun zooClubPressed(isMember: Boolean)
    fun clubsShown()
    fun discoveryClubPressed(isMember: Boolean)

    /**
     * Coupon barcode events take an untyped string map, whereas the subscription and poffer
     * barcode events below take named id parameters.
     */
    fun viewCouponBarcode(params: Map<String, String>)
    fun couponBarcodeClose(params: Map<String, String>)
    fun selectCategoriesPressed()
    fun selectCategoriesPressedNextMonth()

    fun subscriptionsBannerShown()
    fun subscriptionsBannerPressed()
    /**
     * The auto-prolongation flag arrives as a String, while onlinePurchase is a Boolean.
     */
    fun subscriptionShown(
        status: String,
        isAutoProlongation: String,
        onlinePurchase: Boolean,
        promoId: String,
        promoTitle: String
    )

    /**
     * This mirrors subscriptionShown, but the flag is named isAutoPayment and the promo fields are
     * named id and title.
     */
    fun subscriptionPressed(
        status: String,
        isAutoPayment: String,
        onlinePurchase: Boolean,
        id: String,
        title: String
    )

    fun subscriptionBarcodeClose(subscriptionId: String, name: String)
    fun viewSubscriptionBarcode(subscriptionId: String, name: String)

    fun pofferBarcodeView(offerId: String, couponId: String)
    fun couponPofferClose(offerId: String, couponId: String)

    fun pointsBalancePressed()

    //Stamps
    fun viewStampsItem(stampsId: String, source: String?)
    fun stampsTabSelected(isAuth: Boolean)
    fun stampsRulesBottomSheetShown()
    fun stampsBalancePressed()
    /**
     * The screen-shown event takes the typed ProductForStampsSource, while the banner and all-list
     * events below take a plain String source.
     */
    fun productForStampsScreenShown(source: ProductForStampsSource)
    fun productForStampsBannerClick(source: String)
    fun productForStampsAllList(source: String)
}
