package com.torletor.platform.main.analytics

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import java.math.BigDecimal

/**
 * Each method reports one event. Parameters are plain strings or enums, so callers format the
 * values before calling.
 */
interface MainAnalytics {

    fun mainPageShown(
        source: HomePageSource,
        deliveryType: String,
        address: String,
        storeNumber: String,
        storeName: String,
        userStatus: String,
        missionId: String,
        isAuthorized: Boolean
    )

    fun popupMessageShown(
        popupId: String,
        popupName: String,
        popupType: String
    )

    fun popupMessagePressed(
        popupId: String,
        popupName: String,
        popupType: String,
        link: String
    )

    fun popupMessageClosed(
        popupId: String,
        popupName: String,
        popupType: String
    )

    fun mainSnackbarActionPressed(title: String, action: String)

    fun itemsForReviewShown(source: ReviewSource)

    fun itemsForReviewClosed(source: ReviewSource)

    /**
     * Price is nullable but quantity is not, so an add-to-cart event can be sent without a known
     * price.
     */
    fun fdAddToCart(
        materialNumber: String,
        productName: String,
        price: BigDecimal?,
        quantity: BigDecimal,
        source: CustomQtySource
    )

    fun fdSimilarPressed(
        materialNumber: String,
        source: CustomQtySource
    )

    fun newTabBarOnboardingMainShown()
    fun newTabBarOnboardingMainClose()

    fun infoVoiceSearchShown()
    fun infoVoiceSearchPressed()

    /**
     * The enum's value string tells how the user went back to the start page.
     */
    fun backToStartPagePressed(backToStartPageType: BackToStartPageType)

    fun chooseStorePressed()
    fun chooseAddressPressed()

    fun disableButtonModePressed(buttonMode: String)

    fun storeModePressed()
    fun storeModeSuccess()

    /**
     * Each onboarding step has separate shown and pressed events, for step 1 and for step 2.
     */
    fun onboardingShopModeStep1Shown()
    fun onboardingShopModeStep1Pressed()
    fun onboardingShopModeStep2Shown()
    fun onboardingShopModeStep2Pressed()

    fun deliveryMissionPressed(
        missionId: String,
        missionName: String,
        missionStatus: String,
        address: String,
        storeNumber: String,
        storeName: String
    )

    fun onMissionTabsClick(tabName: String)

    fun onMissionChanged(
        missionId: String
    )
}
