/*
 * Gathers user, cart, device and install-time values and sends them to analytics in one
 * setUserProperties call. updateUserData reads the cached user and cart and makes sure an install
 * date is stored. It then derives calendar and day-count fields from that date and reads
 * permission, notification, VPN, push token and device id values. Missing user text fields are
 * sent as the literal string "null". Apart from the analytics call, the only state it writes is
 * the install date in preferences.
 */
package ru.talrolor.config.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.analytics.isVpnActive
import com.torletor.platform.cart.CartCache
import com.torletor.platform.entity.StoreType
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CachedUserRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AnalyticsUserDataUpdaterImpl(
    private val context: Context,
    private val cartCache: CartCache,
    private val preferencesApi: PreferencesApi,
    private val coreAnalytics: CoreAnalytics,
    private val storeType: StoreType,
    private val lentaLogger: LentaLogger,
    private val cachedUserRepository: CachedUserRepository,
    private val servicesApiAvailability: ServicesApiAvailability,
    private val notificationStatusChecker: NotificationStatusChecker,
) : AnalyticsUserDataUpdater {

    override fun updateUserData() {
        val cart = cartCache.getCart()
        val cachedUser = cachedUserRepository.user()
        // Blank CRM numbers and empty card numbers both become the literal "null" string; the CRM
        // check also rejects values made only of whitespace.
        val customCrmClientNumber = cachedUser?.crmClientNumber?.takeIf { it.isNotBlank() } ?: "null"
        val customCardId = cachedUser?.cardNumber?.takeIf { it.isNotEmpty() } ?: "null"

        // The first call stores the current time as the install date, so every later call derives
        // the same cohort values from it.
        var installDate = preferencesApi.installDate
        if (installDate.isEmpty()) {
            installDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            preferencesApi.installDate = installDate
        }

        val geoPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)

        val customVisitCount = preferencesApi.appLaunchCount

        // Parsing with the date-only pattern reads the leading yyyy-MM-dd of the stored value and
        // ignores the time after it, so the parsed date is midnight of the install day in the
        // default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        var customDayOfYear = 0
        var customWeekOfYear = 0
        var customMonth = 0
        var customTimeSinceInstall = 0L
        // If parsing fails, the error is logged and all four derived fields stay at 0 instead of
        // stopping the update.
        try {
            val date = sdf.parse(installDate) ?: Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            customDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            customWeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
            // Calendar.MONTH is zero-based, so an install in January reports 0 and one in December
            // reports 11.
            customMonth = calendar.get(Calendar.MONTH)

            val currentTime = System.currentTimeMillis()
            val diff = currentTime - date.time
            // Whole days come from integer division: 36 hours after install-day midnight gives
            // 129600000 / 86400000 = 1, and on the very first call the result is 0.
            customTimeSinceInstall = diff / (1000 * 60 * 60 * 24)
        } catch (e: Exception) {
            lentaLogger.logError(e)
        }
        // Keeps the text before the first space, which is the date part of the stored value, or
        // the whole string if it has no space.
        val customCohortMonth = installDate.split(" ")[0]
        val userName = cachedUser?.name?.takeIf { it.isNotEmpty() } ?: "null"
        val userEmail = cachedUser?.email?.takeIf { it.isNotEmpty() } ?: "null"

        val isRemoteNotificationEnabled = notificationStatusChecker.areNotificationsEnabled()

        val isVpnActive = context.isVpnActive()

        val selectedDeliveryStoreId = cart?.deliveryStoreId
        val storeTypeId = storeType.name
        val cartId = cartCache.getCart()?.id
        val loyaltyCardNumber = cachedUser?.cardNumber
        val pushToken = preferencesApi.getPushToken(servicesApiAvailability.getCurrentServiceTypeName())
        val isPushesEnable = cachedUser?.appPushes ?: false
        // advPushBlock is 1 when the cached user has appPushes off or there is no cached user,
        // otherwise 0; this is separate from isRemoteNotificationEnabled, which comes from the
        // checker.
        val pushOff = if (isPushesEnable.not()) 1 else 0

        val sdkId = preferencesApi.deviceId

        // customCardId is sent as both id and buyer, while cardNumber gets the raw nullable card
        // number without the "null" substitution.
        coreAnalytics.setUserProperties(
            id = customCardId,
            userName = userName,
            email = userEmail,
            launchNumber = customVisitCount,
            firstOpenDate = customCohortMonth,
            daysUsing = customTimeSinceInstall,
            isPushEnabled = isRemoteNotificationEnabled,
            isGeoEnabled = geoPermission,
            firstDay = customDayOfYear,
            firstWeek = customWeekOfYear,
            firstMonth = customMonth,
            isVpnActive = isVpnActive,
            storeId = selectedDeliveryStoreId,
            appStoreName = storeTypeId,
            cartId = cartId,
            cardNumber = loyaltyCardNumber,
            pushToken = pushToken,
            crmClientNumber = customCrmClientNumber,
            buyer = customCardId,
            advPushBlock = pushOff,
            deviceId = sdkId,
        )
    }
}
