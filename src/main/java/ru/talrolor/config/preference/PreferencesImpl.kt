package ru.talrolor.config.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit
import com.lansatec.core.services.api.ServicesApiType
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.preferences.AuthState
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailure
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureCategory
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureOrigin
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryRecord
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage
import com.torletor.platform.user.OrderStatusWidgetHost
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

internal class PreferencesImpl(
    private val context: Context,
    private val retailBrandProvider: RetailBrandProvider,
) : PreferencesApi, PushTokenDeliveryStorage {

    private val prefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    private val json = Json { ignoreUnknownKeys = true }

    private fun flag(key: String, default: Boolean = false) = prefs.getBoolean(key, default)

    private fun put(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    private fun raise(key: String) = put(key, true)

    private fun string(key: String, default: String = "") = prefs.getString(key, default) ?: default

    private fun put(key: String, value: String?) = prefs.edit { putString(key, value) }

    private fun put(key: String, value: Long) = prefs.edit { putLong(key, value) }

    private fun put(key: String, value: Int) = prefs.edit { putInt(key, value) }

    private fun removePrefix(prefix: String) =
        prefs.edit { prefs.all.keys.filter { it.startsWith(prefix) }.forEach { remove(it) } }

    private fun brandKey(base: String) = "$base:${retailBrandProvider.current().sessionBrandKey}"

    private val authState = MutableStateFlow<AuthState>(flag(brandKey("isAuthorized")))

    override fun setOnBoardingQrCodeShow() = raise("onBoardingQrCodeShow")
    override fun getIsOnBoardingQrCodeShow() = flag("onBoardingQrCodeShow")
    override fun setOnboardEditCartShow() = raise("onboardEditCartShow")
    override val isOnboardEditCartShow get() = flag("onboardEditCartShow")
    override fun setOrderEditCartNoticesShown(key: String, isShown: Boolean) = put("orderEditCartNoticesShown_$key", isShown)
    override fun getOrderEditCartNoticesShown(key: String) = flag("orderEditCartNoticesShown_$key")
    override fun setOnBoardEditPaymentShow() = raise("onBoardEditPaymentShow")
    override val isOnBoardEditPaymentShow get() = flag("onBoardEditPaymentShow")
    override fun setIsShownEditOrderOnBoarding() = raise("shownEditOrderOnBoarding")
    override fun getIsShownEditOrderOnBoarding() = flag("shownEditOrderOnBoarding")

    override fun reloadActiveBrandAuthState() {
        authState.value = flag(brandKey("isAuthorized"))
    }

    override fun setFirstLaunchWithRefreshFeatureChecked() = put("firstLaunchWithRefreshFeature", false)
    override val isFirstLaunchWithRefreshFeature get() = flag("firstLaunchWithRefreshFeature", true)
    override val isCanAcceptEarlyChecked get() = flag("canAcceptEarly")
    override val isLeaveOrderAtDoorChecked get() = flag("leaveOrderAtDoor")
    override val isWithoutDoorbellChecked get() = flag("withoutDoorbell")
    override fun saveCanAcceptEarly(value: Boolean) = put("canAcceptEarly", value)
    override fun saveLeaveOrderAtDoor(value: Boolean) = put("leaveOrderAtDoor", value)
    override fun saveWithoutDoorbell(value: Boolean) = put("withoutDoorbell", value)
    override val isLeaveOrderAtDoorDisabledNoticeShowed get() = flag("leaveOrderAtDoorDisabledNoticeShowed")
    override fun saveIsLeaveOrderAtDoorDisabledNoticeShowed(value: Boolean) = put("leaveOrderAtDoorDisabledNoticeShowed", value)

    override fun setIsRateOrderShown(orderId: String) = raise("rateOrderShown_$orderId")
    override fun getPushToken(orderId: String): String? = prefs.getString("pushToken_$orderId", null)
    override fun getIsWillBeSoon(orderId: String) = flag("willBeSoon_$orderId")
    override fun getIsWillBeSoonPush(orderId: String) = flag("willBeSoonPush_$orderId")
    override fun getRefreshPushTokenTime(orderId: String) = prefs.getLong("refreshPushTokenTime_$orderId", 0L)
    override fun getIsCompletePurchaseLogged(orderId: String) = flag("completePurchaseLogged_$orderId")
    override fun setIsEtaBannerShown(orderId: String) = raise("etaBannerShown_$orderId")
    override fun getIsEtaBannerShown(orderId: String) = flag("etaBannerShown_$orderId")
    override fun clearEtaBannerShown() = removePrefix("etaBannerShown_")

    override var rateAppDialogTime: Long
        get() = prefs.getLong("rateAppDialogTime", 0L)
        set(value) = put("rateAppDialogTime", value)
    override var analyticsDataSelectedZone: String?
        get() = prefs.getString("analyticsDataSelectedZone", null)
        set(value) = put("analyticsDataSelectedZone", value)
    override var analyticsDataMarketType: String?
        get() = prefs.getString("analyticsDataMarketType", null)
        set(value) = put("analyticsDataMarketType", value)

    override fun getIsShownOnBoardingWillBeSoon() = flag("shownOnBoardingWillBeSoon")
    override fun setShownOnBoardingWillBeSoon() = raise("shownOnBoardingWillBeSoon")

    override fun getOrderStatusWidgetDismissedOrderIds(host: OrderStatusWidgetHost): Set<String> =
        prefs.getStringSet("orderStatusWidgetDismissed_${host.name}", null).orEmpty().toSet()
    override fun isOrderStatusWidgetCardDismissed(host: OrderStatusWidgetHost, orderId: String) =
        orderId in getOrderStatusWidgetDismissedOrderIds(host)
    override fun setOrderStatusWidgetCardDismissed(host: OrderStatusWidgetHost, orderId: String) =
        prefs.edit { putStringSet("orderStatusWidgetDismissed_${host.name}", getOrderStatusWidgetDismissedOrderIds(host) + orderId) }

    override val isOnBoardingShopNavigationShown get() = flag("onBoardingShopNavigation")
    override fun setOnBoardingShopNavigationShown() = raise("onBoardingShopNavigation")
    override val isOnBoardingInShopShown get() = flag("onBoardingInShop")
    override fun setOnBoardingInShopShow() = raise("onBoardingInShop")
    override val isOnBoardingInShopV2Shown get() = flag("onBoardingInShopV2")
    override fun setOnBoardingInShopV2Show() = raise("onBoardingInShopV2")
    override val isOnBoardingCategoriesShow get() = flag("onBoardingCategories")
    override fun setOnBoardingCategoriesShow() = raise("onBoardingCategories")
    override val isOnBoardingBonusHistoryShow get() = flag("onBoardingBonusHistory")
    override fun setOnBoardingBonusHistoryShow() = raise("onBoardingBonusHistory")
    override val isOnBoardingStampsShow get() = flag("onBoardingStamps")
    override fun setOnBoardingStampsShow() = raise("onBoardingStamps")
    override val isOnBoardingAchievementsShow get() = flag("onBoardingAchievements")
    override fun setOnBoardingAchievementsShow() = raise("onBoardingAchievements")
    override val isSbpBannerShow get() = !flag("sbpBannerShown")
    override fun setSbpBannerShown() = raise("sbpBannerShown")
    override val isShareCartOnBoardingShow get() = flag("shareCartOnBoarding")
    override fun setShareCartOnBoardingShow() = raise("shareCartOnBoarding")
    override fun setOnBoardingBarcodeShow() = raise("onBoardingBarcode")
    override fun setOnBoardingPersonalPromoDetailsShow() = raise("onBoardingPersonalPromoDetails")
    override val isOnBoardingPersonalPromoDetailsShow get() = flag("onBoardingPersonalPromoDetails")
    override fun setOnBoardingPersonalPromoShow() = raise("onBoardingPersonalPromo")
    override fun setOnBoardingEditingOrderStateShow() = raise("onBoardingEditingOrderState")
    override val isOnBoardingEditingOrderStateShow get() = flag("onBoardingEditingOrderState")
    override fun setOnBoardingProfilePreferencesShow() = raise("onBoardingProfilePreferences")
    override val isOnBoardingProfilePreferencesShow get() = flag("onBoardingProfilePreferences")
    override var isOnBoardingProfilePreferencesDeferredForSession = false
    override var isNeedToClearPromocode: Boolean
        get() = flag("needToClearPromocode")
        set(value) = put("needToClearPromocode", value)
    override fun getIsApplyPointsEnable() = flag("applyPointsEnable")
    override fun setIsApplyPointsEnable(value: Boolean) = put("applyPointsEnable", value)
    override fun setCompletePurchaseLogged(orderId: String) = raise("completePurchaseLogged_$orderId")
    override var isPassedAddressSelection: Boolean
        get() = flag("passedAddressSelection")
        set(value) = put("passedAddressSelection", value)

    override fun isShownOnBoardingProfile(screenOnBoardingId: String) = flag("onBoardingProfile_$screenOnBoardingId")
    override fun setShownOnBoardingProfile(screenOnBoardingIds: Map<String, Boolean>) =
        prefs.edit { screenOnBoardingIds.forEach { (id, shown) -> putBoolean("onBoardingProfile_$id", shown) } }
    override fun isShownOnBoardingVoiceSearchAi(screenOnBoardingId: String) = flag("onBoardingVoiceSearchAi_$screenOnBoardingId")
    override fun setShownOnBoardingVoiceSearchAi(screenOnBoardingIds: Map<String, Boolean>) =
        prefs.edit { screenOnBoardingIds.forEach { (id, shown) -> putBoolean("onBoardingVoiceSearchAi_$id", shown) } }

    override fun setWillBeSoon(obsoleteId: String) = raise("willBeSoon_$obsoleteId")
    override fun setWillBeSoonFromPush(obsoleteId: String, isWillBeSoon: Boolean) = put("willBeSoonPush_$obsoleteId", isWillBeSoon)
    override fun clearCompletePurchaseLogged() = removePrefix("completePurchaseLogged_")

    override fun getIsAuthorized() = authState.value
    override fun setIsAuthorized() = setIsAuthorizedChecked(true)
    override val authFlow: StateFlow<AuthState> = authState.asStateFlow()
    override fun setMarketingPartnerKey() = raise("marketingPartnerKey")

    override fun setIsAuthorizedChecked(value: Boolean) {
        prefs.edit(commit = true) { putBoolean(brandKey("isAuthorized"), value) }
        authState.value = value
    }

    override var mobileServices: Boolean
        get() = flag("mobileServices")
        set(value) = put("mobileServices", value)
    override var deeplinkToken: String?
        get() = prefs.getString("deeplinkToken", null)
        set(value) = put("deeplinkToken", value)
    override val passportRefreshToken: String? get() = prefs.getString("passportRefreshToken", null)
    override fun setPassportAccessGrantedChecked(value: Boolean) =
        prefs.edit(commit = true) { putBoolean("passportAccessGranted", value) }
    override fun setPassportRefreshTokenChecked(value: String?) =
        prefs.edit(commit = true) { putString("passportRefreshToken", value) }
    override fun skipped() {
        isOnBoardingProfilePreferencesDeferredForSession = true
    }

    override val adverstingId get() = string("advertisingId")

    @SuppressLint("HardwareIds")
    override val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    override var deviceId: String
        get() = prefs.getString("deviceId", null) ?: UUID.randomUUID().toString().also { deviceId = it }
        set(value) = put("deviceId", value)

    override val appInfo: String
        get() = "android_" + context.packageManager.getPackageInfo(context.packageName, 0).versionName

    override val isFirstCheckingTk get() = flag("firstCheckingTk", true)
    override fun updateFirstCheckingTk() = put("firstCheckingTk", false)
    override val isFirstApplicationLaunch get() = flag("firstApplicationLaunch", true)
    override fun setFirstApplicationLaunch() = put("firstApplicationLaunch", false)
    override var installDate: String
        get() = string("installDate")
        set(value) = put("installDate", value)
    override val subscriptionId get() = string("subscriptionInProgressId")
    override fun setSubscriptionInProgressId(value: String) = put("subscriptionInProgressId", value)
    override val lastScreen get() = string("lastScreen")
    override var environment: String
        get() = string("environment", "Production")
        set(value) = put("environment", value)
    override var apiGatewayEnvironment: String
        get() = string("apiGatewayEnvironment", "Production")
        set(value) = put("apiGatewayEnvironment", value)
    override var gBEnvironment: String
        get() = string("gbEnvironment", "PROD")
        set(value) = put("gbEnvironment", value)
    override var customServerName: String
        get() = string("customServerName")
        set(value) = put("customServerName", value)
    override var apiGatewayCustomServerName: String
        get() = string("apiGatewayCustomServerName")
        set(value) = put("apiGatewayCustomServerName", value)
    override var apiDomainsOverrideJson: String
        get() = string("apiDomainsOverrideJson")
        set(value) = put("apiDomainsOverrideJson", value)
    override val appLaunchCount get() = prefs.getInt("appLaunchCount", 0)
    override var supportUnreadMessagesCount: Int
        get() = prefs.getInt("supportUnreadMessagesCount", 0)
        set(value) = put("supportUnreadMessagesCount", value)
    override fun increaseAppLaunchCount() = put("appLaunchCount", appLaunchCount + 1)
    override val askedSystemPushPermission get() = flag("askedSystemPushPermission")
    override fun setAskedSystemPushPermission() = raise("askedSystemPushPermission")
    override val askedSystemWifiScanPermission get() = flag("askedSystemWifiScanPermission")
    override fun setAskedSystemWifiScanPermission() = raise("askedSystemWifiScanPermission")
    override fun clearUserBonusCards() = put("userBonusCards", null as String?)
    override var lastWifiStorePresenceNotificationTime: Long
        get() = prefs.getLong("lastWifiStorePresenceNotificationTime", 0L)
        set(value) = put("lastWifiStorePresenceNotificationTime", value)
    override var isHapticFeedbackEnabled: Boolean
        get() = flag("hapticFeedbackEnabled", true)
        set(value) = put("hapticFeedbackEnabled", value)
    override var askPushPermissionTime: Long
        get() = prefs.getLong("askPushPermissionTime", 0L)
        set(value) = put("askPushPermissionTime", value)
    override fun addClosedMainSnackbarId(id: String) = prefs.edit { putStringSet("closedMainSnackbarIds", closedMainSnackbarIds() + id) }
    override fun closedMainSnackbarIds(): Set<String> = prefs.getStringSet("closedMainSnackbarIds", null).orEmpty().toSet()
    override fun setLoggedJustNow() = raise("loggedJustNow")
    override var idLastDownloadApkFile: Long
        get() = prefs.getLong("idLastDownloadApkFile", -1L)
        set(value) = put("idLastDownloadApkFile", value)
    override val isUtkonosForceLogoutDone get() = flag("utkonosForceLogoutDone")
    override fun setUtkonosForceLogoutDone() = raise("utkonosForceLogoutDone")
    override var isShowNotificationBasket: Boolean
        get() = flag("showNotificationBasket")
        set(value) = put("showNotificationBasket", value)
    override val isStartPageOnboardingShown get() = flag("startPageOnboarding")
    override fun setStartPageOnboardingShown() = raise("startPageOnboarding")
    override val isStartPageOnboardingQrRedesignShown get() = flag("startPageOnboardingQrRedesign")
    override fun setStartPageOnboardingQrRedesignShown() = raise("startPageOnboardingQrRedesign")
    override val isStartPageOnboardingAntaresShown get() = flag("startPageOnboardingAntares")
    override fun setStartPageOnboardingAntaresShown() = raise("startPageOnboardingAntares")
    override val isStartPageOnboardingNewModeShopShown get() = flag("startPageOnboardingNewModeShop")
    override fun setStartPageOnboardingNewModeShopShown() = raise("startPageOnboardingNewModeShop")
    override val isStartPageLocationPermissionRequested get() = flag("startPageLocationPermissionRequested")
    override fun setStartPageLocationPermissionRequested() = raise("startPageLocationPermissionRequested")
    override var startPageOnboardingStep: Int
        get() = prefs.getInt("startPageOnboardingStep", 0)
        set(value) = put("startPageOnboardingStep", value)
    override var searchHints: String
        get() = string("searchHints")
        set(value) = put("searchHints", value)
    override var userCardNumber: String?
        get() = prefs.getString("userCardNumber", null)
        set(value) = put("userCardNumber", value)
    override var storeId: Int?
        get() = if (prefs.contains("storeId")) prefs.getInt("storeId", 0) else null
        set(value) = prefs.edit { if (value == null) remove("storeId") else putInt("storeId", value) }
    override var userBonusCards: String?
        get() = prefs.getString("userBonusCards", null)
        set(value) = put("userBonusCards", value)
    override var deliveryType: DeliveryType
        get() = DeliveryType.entries.firstOrNull { it.name == prefs.getString("deliveryType", null) } ?: DeliveryType.delivery
        set(value) = put("deliveryType", value.name)
    override var orderHistoryTabType: Int
        get() = prefs.getInt("orderHistoryTabType", 0)
        set(value) = put("orderHistoryTabType", value)
    override var pickerComment: String?
        get() = prefs.getString("pickerComment", null)
        set(value) = put("pickerComment", value)

    private fun deliveryKey(apiType: ServicesApiType) = "pushTokenDelivery_${apiType.name}"

    private fun SharedPreferences.Editor.putRecord(apiType: ServicesApiType, record: PushTokenDeliveryRecord) =
        putString(deliveryKey(apiType), json.encodeToString(PushTokenDeliveryRecord.serializer(), record))

    private fun isActive(record: PushTokenDeliveryRecord) = record.status !in setOf(
        PushTokenDeliveryStatus.CONFIRMED, PushTokenDeliveryStatus.TERMINAL, PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
    )

    @Synchronized
    override fun read(apiType: ServicesApiType): PushTokenDeliveryRecord? =
        prefs.getString(deliveryKey(apiType), null)?.let {
            runCatching { json.decodeFromString(PushTokenDeliveryRecord.serializer(), it) }.getOrNull()
        }

    @Synchronized
    override fun compareAndSet(
        apiType: ServicesApiType,
        expected: PushTokenDeliveryRecord,
        updated: PushTokenDeliveryRecord,
    ): Boolean = read(apiType) == expected && prefs.edit().putRecord(apiType, updated).commit()

    @Synchronized
    override fun commitConfirmedIfCurrent(
        apiType: ServicesApiType,
        expectedToken: String,
        confirmedToken: String,
        updatedAtMillis: Long,
    ): Boolean {
        val current = read(apiType) ?: return false
        if (current.generationId != expectedToken || current.candidateToken != confirmedToken || !isActive(current)) return false
        val confirmed = current.copy(
            status = PushTokenDeliveryStatus.CONFIRMED,
            phase = PushTokenDeliveryPhase.NONE,
            candidateToken = null,
            nextAttemptAtEpochMs = null,
            completedAtEpochMs = updatedAtMillis,
            lastFailure = null,
        )
        return prefs.edit()
            .putRecord(apiType, confirmed)
            .putString("pushToken_${apiType.name}", confirmedToken)
            .putLong("refreshPushTokenTime_${apiType.name}", updatedAtMillis)
            .commit()
    }

    @Synchronized
    override fun replaceGeneration(apiType: ServicesApiType, record: PushTokenDeliveryRecord): Boolean =
        prefs.edit().putRecord(apiType, record).commit()

    @Synchronized
    override fun replaceGenerations(records: Map<ServicesApiType, PushTokenDeliveryRecord>): Boolean =
        prefs.edit().apply { records.forEach { (apiType, record) -> putRecord(apiType, record) } }.commit()

    @Synchronized
    override fun expireIfDue(apiType: ServicesApiType, token: String, nowEpochMillis: Long): Boolean {
        val current = read(apiType) ?: return false
        if (current.generationId != token || !isActive(current) || nowEpochMillis < current.deadlineAtEpochMs) return false
        val origin = if (current.phase == PushTokenDeliveryPhase.RETRIEVAL) {
            PushTokenDeliveryFailureOrigin.PROVIDER
        } else {
            PushTokenDeliveryFailureOrigin.BACKEND
        }
        val expired = current.copy(
            status = PushTokenDeliveryStatus.TERMINAL,
            phase = PushTokenDeliveryPhase.NONE,
            candidateToken = null,
            nextAttemptAtEpochMs = null,
            completedAtEpochMs = nowEpochMillis,
            lastFailure = PushTokenDeliveryFailure(origin, PushTokenDeliveryFailureCategory.DEADLINE_EXCEEDED),
        )
        return prefs.edit().putRecord(apiType, expired).commit()
    }
}
