package com.torletor.platform.startpage.analytics

/**
 * One method per event keeps the static-analysis function-count rule from passing, so the rule is
 * suppressed.
 */
@Suppress("TooManyFunctions")
interface StartPageAnalytics {
    fun catalogPressed()
    fun updatePagePressed(errorPressButtonType: ErrorPressButtonType)
    fun mainPagePressed()
    fun allStoresPressed()
    /**
     * cartCount is nullable, so callers may report a press before a count is known.
     */
    fun cartPressed(cartCount: Int?)
    fun supportPressed(isLenta: Boolean)
    fun typeReceivingMethodCatalogShown()
    /**
     * Takes a StoreModeType wrapper, not a bare String, so it can't be confused with other text
     * arguments.
     */
    fun typeReceivingMethodCatalogPressed(type: StoreModeType)
    /**
     * Accepts any ArrayList with unchecked element type; startPageShown takes a List for the same
     * kind of data.
     */
    fun shopTypeShown(shopTypes: ArrayList<*>, isAvailable: Boolean)
    fun shopTypeConfirmPressed(type: StoreModeType)
    fun pickupPressed(storeId: String, storeName: String)
    fun deliveryPressed(city: String, street: String, house: String)
    fun storeModePressed()
    fun storeModeSuccess()
    fun changeOnPickupSuccess()
    fun changeOnDeliverySuccess()
    fun shopCatalogPressed()
    /**
     * shopId is a String here, while StartPageDependencies.defaultAutodetectionStoreId is an Int.
     */
    fun shopPressed(shopId: String)
    fun bannerIamShopModeShown()
    fun iAmShopModePressed(isSelect: Boolean, isMyShop: Boolean)
    fun addressMissionConfirmPressed(type: StoreModeType)
    fun errorStartPage(card1Type: Card1Type)
    fun startPageOnbordingShown()
    fun startPageOnbordingPassPressed()
    fun startPageOnbordingAntaresShown()
    fun startPageOnbordingContinuePressed()
    /**
     * Eleven parameters, many of them Booleans; pass them by name so adjacent flags such as
     * isShown and isNewUser can't be swapped.
     */
    fun startPageShown(
        isAuthorized: Boolean,
        loyaltyCardNumber: String,
        isColouredCardExperiment: Boolean,
        type: Card1Type,
        isSelect: Boolean,
        isShopModeEnable: Boolean,
        shopId: String,
        shopTypes: List<*>,
        cartItems: ArrayList<*>,
        isShown: Boolean,
        isNewUser: Boolean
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
     * The three cart bottom sheet events take the same nullable cartCount, so shown, continue and
     * cancel can be compared for one count.
     */
    fun startPageBottomSheetAboutCartShown(cartCount: Int?)
    fun startPageBottomSheetAboutCartContinuePressed(cartCount: Int?)
    fun startPageBottomSheetAboutCartCancelPressed(cartCount: Int?)

    fun loyaltyActivation()

    fun categoriesLoy(categories: CategoriesLoy)

    fun profileButtonPressed(profileButtonTap: ProfileButtonTap)
}
