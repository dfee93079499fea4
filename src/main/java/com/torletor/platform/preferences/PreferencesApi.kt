/*
 * Declares the synchronous settings contract shared across the app. Most values are read through a
 * property or getter. Flags that only ever get switched on are raised by setters that take no
 * argument. Several methods are keyed by order ID, widget host or screen ID, so they store one
 * flag per key rather than one global flag, and a few clear methods reset such a group. Only
 * authorization state is also offered reactively, as a StateFlow; every other value is read on
 * demand.
 */
package com.torletor.platform.preferences

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.user.OrderStatusWidgetHost
import kotlinx.coroutines.flow.StateFlow

interface PreferencesApi {
    /**
     * Takes no argument, so callers can only mark the QR-code onboarding as shown;
     * getIsOnBoardingQrCodeShow reads it back.
     */
    fun setOnBoardingQrCodeShow()

    fun getIsOnBoardingQrCodeShow(): Boolean

    fun setOnboardEditCartShow()

    val isOnboardEditCartShow: Boolean

    /**
     * Keeps a separate shown flag for each key, so the same key string must be passed to
     * getOrderEditCartNoticesShown to read that flag back.
     */
    fun setOrderEditCartNoticesShown(key: String, isShown: Boolean)

    fun getOrderEditCartNoticesShown(key: String): Boolean

    fun setOnBoardEditPaymentShow()

    val isOnBoardEditPaymentShow: Boolean

    fun setIsShownEditOrderOnBoarding()

    fun getIsShownEditOrderOnBoarding(): Boolean

    fun reloadActiveBrandAuthState()

    fun setFirstLaunchWithRefreshFeatureChecked()

    val isFirstLaunchWithRefreshFeature: Boolean

    val isCanAcceptEarlyChecked: Boolean

    val isLeaveOrderAtDoorChecked: Boolean

    val isWithoutDoorbellChecked: Boolean

    fun saveCanAcceptEarly(value: Boolean)

    fun saveLeaveOrderAtDoor(value: Boolean)

    fun saveWithoutDoorbell(value: Boolean)

    val isLeaveOrderAtDoorDisabledNoticeShowed: Boolean

    fun saveIsLeaveOrderAtDoorDisabledNoticeShowed(value: Boolean)

    /**
     * From here on, several members are keyed by order ID, so writing and reading one order's
     * state must use the same ID string.
     */
    fun setIsRateOrderShown(orderId: String)

    /**
     * The result is nullable, so callers must handle an order with no stored push token.
     */
    fun getPushToken(orderId: String): String?

    fun getIsWillBeSoon(orderId: String): Boolean

    fun getIsWillBeSoonPush(orderId: String): Boolean

    fun getRefreshPushTokenTime(orderId: String): Long

    fun getIsCompletePurchaseLogged(orderId: String): Boolean

    fun setIsEtaBannerShown(orderId: String)

    fun getIsEtaBannerShown(orderId: String): Boolean

    /**
     * Takes no order ID, so it resets the ETA banner flag for all orders together rather than for
     * one order.
     */
    fun clearEtaBannerShown()

    var rateAppDialogTime: Long

    var analyticsDataSelectedZone: String?

    var analyticsDataMarketType: String?

    fun getIsShownOnBoardingWillBeSoon(): Boolean

    fun setShownOnBoardingWillBeSoon()

    /**
     * Dismissal is keyed by host as well as order ID, so the same OrderStatusWidgetHost must be
     * passed when dismissing, checking or listing a card.
     */
    fun getOrderStatusWidgetDismissedOrderIds(host: OrderStatusWidgetHost): Set<String>

    fun isOrderStatusWidgetCardDismissed(
        host: OrderStatusWidgetHost,
        orderId: String,
    ): Boolean

    fun setOrderStatusWidgetCardDismissed(
        host: OrderStatusWidgetHost,
        orderId: String,
    )

    val isOnBoardingShopNavigationShown: Boolean

    fun setOnBoardingShopNavigationShown()

    val isOnBoardingInShopShown: Boolean

    fun setOnBoardingInShopShow()

    val isOnBoardingInShopV2Shown: Boolean

    fun setOnBoardingInShopV2Show()

    val isOnBoardingCategoriesShow: Boolean

    fun setOnBoardingCategoriesShow()

    val isOnBoardingBonusHistoryShow: Boolean

    fun setOnBoardingBonusHistoryShow()

    val isOnBoardingStampsShow: Boolean

    fun setOnBoardingStampsShow()

    val isOnBoardingAchievementsShow: Boolean

    fun setOnBoardingAchievementsShow()

    val isSbpBannerShow: Boolean

    fun setSbpBannerShown()

    val isShareCartOnBoardingShow: Boolean

    fun setShareCartOnBoardingShow()

    fun setOnBoardingBarcodeShow()

    fun setOnBoardingPersonalPromoDetailsShow()

    val isOnBoardingPersonalPromoDetailsShow: Boolean

    fun setOnBoardingPersonalPromoShow()

    fun setOnBoardingEditingOrderStateShow()

    val isOnBoardingEditingOrderStateShow: Boolean

    fun setOnBoardingProfilePreferencesShow()

    val isOnBoardingProfilePreferencesShow: Boolean

    /**
     * Declared as a var, unlike the one-way shown flag above, so callers can both set and clear
     * it.
     */
    var isOnBoardingProfilePreferencesDeferredForSession: Boolean

    var isNeedToClearPromocode: Boolean

    fun getIsApplyPointsEnable(): Boolean

    fun setIsApplyPointsEnable(value: Boolean)

    fun setCompletePurchaseLogged(orderId: String)

    var isPassedAddressSelection: Boolean

    /**
     * Reads one screen ID, while the matching setter takes a map from many IDs to flags and writes
     * several screens in one call.
     */
    fun isShownOnBoardingProfile(screenOnBoardingId: String): Boolean

    fun setShownOnBoardingProfile(screenOnBoardingIds: Map<String, Boolean>)

    fun isShownOnBoardingVoiceSearchAi(screenOnBoardingId: String): Boolean

    fun setShownOnBoardingVoiceSearchAi(screenOnBoardingIds: Map<String, Boolean>)

    fun setWillBeSoon(obsoleteId: String)

    /**
     * Unlike setWillBeSoon, takes an explicit Boolean, so a push can set the flag to either value
     * for that ID.
     */
    fun setWillBeSoonFromPush(
        obsoleteId: String,
        isWillBeSoon: Boolean,
    )

    fun clearCompletePurchaseLogged()

    fun getIsAuthorized(): Boolean

    fun setIsAuthorized()

    /**
     * The only StateFlow here: a collector gets the current AuthState at once and then each
     * change, while getIsAuthorized returns a single Boolean.
     */
    val authFlow: StateFlow<AuthState>

    fun setMarketingPartnerKey()

    fun setIsAuthorizedChecked(value: Boolean)

    var mobileServices: Boolean

    var deeplinkToken: String?

    val passportRefreshToken: String?

    fun setPassportAccessGrantedChecked(value: Boolean)

    fun setPassportRefreshTokenChecked(value: String?)

    fun skipped()

    val adverstingId: String

    val androidId: String

    var deviceId: String

    val appInfo: String

    val isFirstCheckingTk: Boolean

    fun updateFirstCheckingTk()

    val isFirstApplicationLaunch: Boolean

    fun setFirstApplicationLaunch()

    var installDate: String

    val subscriptionId: String

    fun setSubscriptionInProgressId(value: String)

    val lastScreen: String

    var environment: String

    var apiGatewayEnvironment: String

    var gBEnvironment: String

    var customServerName: String

    var apiGatewayCustomServerName: String

    var apiDomainsOverrideJson: String

    val appLaunchCount: Int

    var supportUnreadMessagesCount: Int

    /**
     * appLaunchCount is read-only, so within this interface this method is the only way to change
     * the count.
     */
    fun increaseAppLaunchCount()

    val askedSystemPushPermission: Boolean

    fun setAskedSystemPushPermission()

    val askedSystemWifiScanPermission: Boolean

    fun setAskedSystemWifiScanPermission()

    fun clearUserBonusCards()

    var lastWifiStorePresenceNotificationTime: Long

    var isHapticFeedbackEnabled: Boolean

    var askPushPermissionTime: Long

    /**
     * IDs are collected into the Set returned by closedMainSnackbarIds, so adding the same ID
     * twice leaves one entry.
     */
    fun addClosedMainSnackbarId(id: String)

    fun closedMainSnackbarIds(): Set<String>

    fun setLoggedJustNow()

    var idLastDownloadApkFile: Long

    val isUtkonosForceLogoutDone: Boolean

    fun setUtkonosForceLogoutDone()

    var isShowNotificationBasket: Boolean

    val isStartPageOnboardingShown: Boolean

    fun setStartPageOnboardingShown()

    val isStartPageOnboardingQrRedesignShown: Boolean

    fun setStartPageOnboardingQrRedesignShown()

    val isStartPageOnboardingAntaresShown: Boolean

    fun setStartPageOnboardingAntaresShown()

    val isStartPageOnboardingNewModeShopShown: Boolean

    fun setStartPageOnboardingNewModeShopShown()

    val isStartPageLocationPermissionRequested: Boolean

    fun setStartPageLocationPermissionRequested()

    /**
     * Kept as an Int, so callers track their progress through the start-page onboarding by step
     * number.
     */
    var startPageOnboardingStep: Int

    /**
     * Held as a single String, so any structure inside it is up to the code that writes and parses
     * it.
     */
    var searchHints: String

    /**
     * Nullable, so callers must handle the case where no card number is stored.
     */
    var userCardNumber: String?

    var storeId: Int?

    var userBonusCards: String?

    var deliveryType: DeliveryType

    var orderHistoryTabType: Int

    var pickerComment: String?
}
