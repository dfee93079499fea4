/*
 * Declares the main screen's analytics events, one method per event, with the event's fields as
 * parameters. The events cover page display, popup messages, review items, cart adds from the
 * customQty source, onboarding steps, store and address choice, store mode and delivery missions.
 * Parameters typed as nullable may receive null, while the rest must always be supplied.
 */
package com.torletor.platform.main.analytics

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import java.math.BigDecimal

interface MainAnalytics {

    /**
     * Delivery time and description each come in a fast and a common variant, and all of these,
     * along with storeId and deliveryType, are nullable.
     */
    fun mainPageShown(
        source: HomePageSource,
        storeId: String?,
        deliveryType: String?,
        deliveryTimeFast: String?,
        deliveryTimeCommon: String?,
        deliveryDescriptionFast: String?,
        deliveryDescriptionCommon: String?,
        showMission: Boolean
    )

    fun popupMessageShown(
        id: String,
        name: String,
        type: String?
    )

    /**
     * Unlike the shown and closed events, type is non-null here, and the pressed button's text is
     * also required.
     */
    fun popupMessagePressed(
        id: String,
        name: String,
        type: String,
        buttonText: String
    )

    fun popupMessageClosed(
        id: String,
        name: String,
        type: String?
    )

    fun mainSnackbarActionPressed(title: String, action: String)

    fun itemsForReviewShown(source: ReviewSource)

    fun itemsForReviewClosed(source: ReviewSource)

    /**
     * itemFullPrice is nullable, while itemPrice is always given as a BigDecimal.
     */
    fun fdAddToCart(
        itemId: String,
        itemName: String,
        itemPrice: BigDecimal,
        itemFullPrice: BigDecimal?,
        source: CustomQtySource
    )

    fun fdSimilarPressed(
        materialNumber: String?,
        source: CustomQtySource
    )

    fun newTabBarOnboardingMainShown()
    fun newTabBarOnboardingMainClose()

    fun infoVoiceSearchShown()
    fun infoVoiceSearchPressed()

    /**
     * The enum's value string identifies which of the three ways was used.
     */
    fun backToStartPagePressed(backToStartPageType: BackToStartPageType)

    fun chooseStorePressed()
    fun chooseAddressPressed()

    fun disableButtonModePressed(buttonMode: String)

    fun storeModePressed()
    fun storeModeSuccess()

    fun onboardingShopModeStep1Shown()
    fun onboardingShopModeStep1Pressed()
    fun onboardingShopModeStep2Shown()
    fun onboardingShopModeStep2Pressed()

    /**
     * Takes the same delivery fields as mainPageShown, except that deliveryType must be non-null.
     */
    fun deliveryMissionPressed(
        storeId: String?,
        deliveryType: String,
        deliveryTimeFast: String?,
        deliveryTimeCommon: String?,
        deliveryDescriptionFast: String?,
        deliveryDescriptionCommon: String?
    )

    fun onMissionTabsClick(tabName: String)

    fun onMissionChanged(
        missionId: String
    )
}
