/*
 * Start-page analytics, with one method per user action or screen shown on the start page,
 * onboarding, loyalty card and receiving-method flows. Callers pass plain values, or the small
 * enums and StoreModeType wrapper from this package, and the implementation decides how each is
 * reported. Nullable parameters mark data that may not be known when the event fires, so
 * implementations must accept null for them.
 */
package com.torletor.platform.startpage.analytics

/**
 * Silences the static-analysis limit on function count, since every tracked event gets its own
 * method here.
 */
@Suppress("TooManyFunctions")
interface StartPageAnalytics {
    fun catalogPressed()
    fun updatePagePressed(errorType: ErrorPressButtonType)
    fun mainPagePressed()
    fun allStoresPressed()
    /**
     * Null is allowed when the cart count is not yet known, so implementations must handle it.
     */
    fun cartPressed(cartCount: Int?)
    fun supportPressed(isLenta: Boolean)
    fun typeReceivingMethodCatalogShown()
    /**
     * Takes the StoreModeType wrapper, not a raw string, so a mode label cannot be swapped with
     * another string argument.
     */
    fun typeReceivingMethodCatalogPressed(storeModeType: StoreModeType)
    /**
     * The list may be empty, and isAddressSelected is reported alongside it.
     */
    fun shopTypeShown(storeCharacteristics: List<StoreModeType>, isAddressSelected: Boolean)
    fun shopTypeConfirmPressed(storeModeType: StoreModeType)
    fun pickupPressed(timeDelivery: String?, minCoast: String)
    /**
     * Only minCoast is non-null; missionPressed and timeDelivery may be absent.
     */
    fun deliveryPressed(missionPressed: String?, timeDelivery: String?, minCoast: String)
    fun storeModePressed()
    fun storeModeSuccess()
    fun changeOnPickupSuccess()
    fun changeOnDeliverySuccess()
    fun shopCatalogPressed()
    fun shopPressed(marketType: String?)
    fun bannerIamShopModeShown()
    fun iAmShopModePressed(isSelect: Boolean, isMyShop: Boolean)
    fun addressMissionConfirmPressed(storeModeType: StoreModeType)
    fun errorStartPage(card1Type: Card1Type)
    fun startPageOnbordingShown()
    fun startPageOnbordingPassPressed()
    fun startPageOnbordingAntaresShown()
    fun startPageOnbordingContinuePressed()
    /**
     * Fires once per page display with the whole page state; every nullable argument, including
     * both lists, may be null when that part of the state has not been resolved.
     */
    fun startPageShown(
        addrAdded: Boolean,
        addrError: String?,
        auth: Boolean,
        typeCard1: Card1Type,
        flagLoadedPoints: Boolean,
        loadedChips: Boolean,
        region: String?,
        typesReceivingMethodOnPage: List<String>?,
        nearestShops: List<String>?,
        flagActiveOrder: Boolean,
        antaresShown: Boolean
    )

    fun jawCard1Pressed()
    fun card1Pressed()
    fun loyaltyCardSwipe(isColouredCardExperiment: Boolean)
    fun card1UpdatePressed()
    fun loyaltyCardZoom()
    fun loginPressed()
    fun addAddressPressed()

    fun startPageAboutCard1NewUserShown()
    fun startPageAboutCard1NextNewUserPressed()
    fun startPageAboutCard1NextPressed()

    fun startPageAboutCard1BackPressed()

    fun startPageAboutCard1LoginPressed()
    fun startPageAboutShopsShown()

    fun startPageAboutShopsOkPressed()

    fun startPageAboutShopModeNextPressed()

    fun startPageAboutShopModeOkPressed()

    fun startPageAboutShopModeGoToPressed()

    fun startPageAboutShopModeShown()

    fun startPageAboutOnlineShown()

    fun startPageAboutOnlineNextPressed()
    fun selectCategoriesPressed()
    fun receivingMethodMoreOptionsPressed()

    fun startGameMainPagePressed()

    /**
     * The three bottom-sheet events all take the same nullable cart count, so shown, continue and
     * cancel can be compared.
     */
    fun startPageBottomSheetAboutCartShown(cartCount: Int?)
    fun startPageBottomSheetAboutCartContinuePressed(cartCount: Int?)
    fun startPageBottomSheetAboutCartCancelPressed(cartCount: Int?)

    fun loyaltyActivation()

    /**
     * The enum's value string carries the choice, including a literal "false" for the FALSE
     * constant.
     */
    fun categoriesLoy(categories: CategoriesLoy)

    fun profileButtonPressed(profileButtonTap: ProfileButtonTap)

    /**
     * Compile-time event names; const vals are inlined where they are used, so renaming a value
     * changes every caller after a rebuild.
     */
    object Event {
        const val BANNER_IAM_SHOP_MODE_SHOWN = "banner_iam_shop_mode_shown"
        const val GOAL_SHOWN = "goal_shown"
    }
}
