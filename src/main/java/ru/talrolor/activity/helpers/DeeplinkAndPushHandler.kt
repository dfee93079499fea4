/*
 * Handles intents that open the app from deeplinks and push notifications. It routes deeplinks
 * through the routing repository, or defers them until blocking conditions or loyalty registration
 * clear. It also captures social-auth callback URIs and records push-open analytics and collector
 * events. Push payloads arrive as JSON in the push data extra, are parsed into PushData and
 * converted to a NotificationsDto tagged with the Intent handler source, then travel inside
 * DeeplinkData. Analytics and routing run in the lifecycle scope, while collector saves run in the
 * separate coroutine scope.
 */
package ru.talrolor.activity.helpers

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.auth.datasource.SocialAuthCallbackDataSource
import com.torletor.platform.auth.datasource.SocialAuthCallbackResult
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.push.collector.data.getPushDataModel
import com.torletor.platform.push.collector.data.repository.PushCollectorRepository
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl
import com.torletor.platform.pushtoken.analytics.PushAnalytics
import com.torletor.platform.toggle.TogglesRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository
import ru.talrolor.notifications.PushBridge
import ru.talrolor.notifications.PushBridgeImpl
import ru.talrolor.notifications.entity.PushData
import ru.talrolor.notifications.entity.RenderType
import ru.talrolor.notifications.entity.toDto

/**
 * The caller supplies the three lambdas, which run synchronously from the handler's methods, and
 * the two scopes that bound the launched work.
 */
internal class DeeplinkAndPushHandler(
    val lifecycleScope: LifecycleCoroutineScope,
    val coroutineScope: CoroutineScope,
    val deeplinkRoutingRepository: DeeplinkRoutingRepository,
    val pushAnalytics: PushAnalytics,
    pushCollectorRepository: PushCollectorRepositoryImpl,
    val preferencesApi: PreferencesApi,
    val servicesApiAvailability: ServicesApiAvailability,
    val willBeSoonRepository: WillBeSoonRepository,
    pushBridge: PushBridgeImpl,
    val togglesRepository: TogglesRepository,
    val navigator: Navigator,
    val onGalvenorPushClicked: (String) -> Unit,
    val launchPushCollectorWorker: () -> Unit,
    val onFetchDataForEvaluate: () -> Unit,
    val socialAuthCallbackDataSource: SocialAuthCallbackDataSource,
) {
    /**
     * The concrete implementation is taken in the constructor but kept only as its interface type,
     * so members can reach only the interface API.
     */
    val pushCollectorRepository: PushCollectorRepository = pushCollectorRepository
    val pushBridge: PushBridge = pushBridge

    /** Defers a blocked deeplink together with its push data. */
    fun deferBlockedDeeplink(intent: Intent) {
        // An intent without data defers nothing. Unlike the loyalty path, this method never calls
        // onPushOpened, so no push-open analytics or collector event is recorded here.
        val uri = intent.data ?: return
        val deeplinkData = DeeplinkData(uri, parsePushDto(intent))
        // The deferred push data is a single slot, so each deferral replaces the previous one. The
        // uri itself goes to the address queue.
        deeplinkRoutingRepository.deferredPushDataSource.deferred.value = deeplinkData
        deeplinkRoutingRepository.addressDeeplinkQueueDataSource.defer(uri.toString())
    }

    /** Defers a deeplink until loyalty registration is done. */
    suspend fun deferUntilRequiredLoyaltyRegistration(intent: Intent) {
        val uri = intent.data ?: return
        // Push-open tracking runs only after the null-uri check, so a push without a uri on this
        // path records nothing.
        onPushOpened(intent)
        val deeplinkData = DeeplinkData(uri, parsePushDto(intent))
        deeplinkRoutingRepository.deferredPushDataSource.deferred.value = deeplinkData
        // Uses the auth queue, not the address queue that deferBlockedDeeplink uses.
        deeplinkRoutingRepository.authDeeplinkQueueDataSource.defer(uri.toString())
    }

    /**
     * Consumes an OAuth callback: an `auth` host with a `social` path, or the VK redirect.
     * Returns true when the uri was handled.
     */
    fun tryConsumeSocialAuthCallback(uri: Uri?): Boolean {
        if (uri == null) return false
        // The host must equal "auth" exactly, case-sensitively. The substring check on the path
        // also accepts segments such as "socialLogin", beyond an exact "social" segment.
        val isSocialAuthDeeplink = uri.host == "auth" &&
            (uri.pathSegments.any { it.equals("social", ignoreCase = true) } ||
                uri.path?.contains("social", ignoreCase = true) == true)
        // The scheme is compared ignoring case, but the host must match exactly.
        val isLegacyVk =
            uri.scheme.equals(VK_OAUTH_REDIRECT_SCHEME, ignoreCase = true) &&
                uri.host == VK_OAUTH_REDIRECT_HOST
        if (!isSocialAuthDeeplink && !isLegacyVk) return false
        val code = uri.getQueryParameter("code")
        val state = uri.getQueryParameter("state")
        // A result is stored only when both code and state exist. The device id is optional: it
        // falls back to the camelCase key and stays null if neither key is present.
        if (code != null && state != null) {
            val deviceId =
                uri.getQueryParameter("device_id") ?: uri.getQueryParameter("deviceId")
            socialAuthCallbackDataSource.set(
                SocialAuthCallbackResult(code, state, deviceId, null)
            )
        } else {
            // A matching uri that lacks code or state wipes any stored result and the pending
            // provider. It still returns true, so the uri counts as consumed.
            socialAuthCallbackDataSource.clear()
            socialAuthCallbackDataSource.clearPendingProvider()
        }
        return true
    }

    fun handleDeeplinkFromIntent(intent: Intent) {
        // Runs before the data check, so tapping a push that carries no uri still records
        // analytics and collector events.
        onPushOpened(intent)
        val uri = intent.data ?: return
        // Routing is launched in the lifecycle scope, so it is cancelled together with that
        // lifecycle.
        lifecycleScope.launch {
            deeplinkRoutingRepository.processDeeplink(DeeplinkData(uri = uri, pushData = parsePushDto(intent)))
        }
    }

    fun onPushOpened(
        intent: Intent
    ) {
        val pushData = parsePushDataFromIntent(intent)
        // The render type is uppercased with Locale.ROOT before lookup, so "la" maps to LA.
        // Unknown values fall back to PUSH, so only LA marks a live activity.
        val isLiveActivity = pushData != null &&
            (RenderType.byValue[pushData.renderType.uppercase(Locale.ROOT)] ?: RenderType.PUSH) == RenderType.LA
        val intentSource = intent.getStringExtra("intent_source")
        // Only "button_action" and "notification_action" trigger analytics, collector saves and
        // the galvenor callback. Any other source, or a missing one, does nothing here.
        if (intentSource == "button_action") {
            // Order edit buttons don't mark the order as coming soon
            val isOrderEdit = intent.data?.host.equals("orderEdit", ignoreCase = true) || run {
                val buttonLink = intent.getStringExtra("button_link") ?: ""
                buttonLink.isNotBlank() && buttonLink.contains("://orderEdit", ignoreCase = true)
            }
            if (!isOrderEdit) {
                // A missing order id is passed as an empty string, not skipped.
                val orderId = intent.getStringExtra("order_id") ?: ""
                willBeSoonRepository.willBeSoonFromPush(orderId, true)
            }
            // The hasExtra check prevents cancelling notification 0, which is the getIntExtra
            // default.
            if (intent.hasExtra("notification_id")) {
                pushBridge.cancelNotification(
                    intent.getIntExtra("notification_id", 0)
                )
            }
            // The live-activity event takes its fields from the parsed PushData: buttonName is
            // reported as promoCode and buttonLink as deeplink.
            if (pushData != null && isLiveActivity) {
                lifecycleScope.launch {
                    pushAnalytics.liveActivityOpened(
                        userId = pushData.userId,
                        orderIdUnl = pushData.orderId,
                        orderState = pushData.orderState,
                        title = pushData.title,
                        body = pushData.body,
                        paySum = pushData.paySum,
                        promoCode = pushData.buttonName,
                        deeplink = pushData.buttonLink
                    )
                }
            } else {
                lifecycleScope.launch {
                    // The regular push event reads raw intent extras instead of PushData. hasImage
                    // is true only for a non-blank imageUrl.
                    pushAnalytics.pushOpened(
                        pushId = intent.getStringExtra("push_id"),
                        title = intent.getStringExtra("title") ?: "",
                        campaignId = intent.getStringExtra("campaign_id"),
                        hasImage = intent.getStringExtra("imageUrl").isNullOrBlank().not(),
                        pushType = intent.getStringExtra("push_type"),
                        source = intent.getStringExtra("source"),
                        clientType = intent.getStringExtra("client_type"),
                        pushPromoId = intent.getStringExtra("push_promo_id"),
                        pushLink = intent.getStringExtra("push_link"),
                        sms = intent.getStringExtra("SMS"),
                        Push = intent.getStringExtra("Push"),
                        Admin = intent.getStringExtra("Admin"),
                        pushCouponCode = intent.getStringExtra("push_coupon_code"),
                        pushClass = intent.getStringExtra("Push_class"),
                        buttonLink = intent.getStringExtra("button_link"),
                        buttonName = intent.getStringExtra("button_name")
                    )
                }
            }
            // Runs in coroutineScope rather than lifecycleScope. The worker launch follows the
            // save inside the same coroutine, so it starts only after save returns.
            coroutineScope.launch {
                // Missing ids become empty strings. The push token is looked up for the currently
                // available services type, and the event is tagged "opened".
                val pushDataModel = getPushDataModel(
                    intent.getStringExtra("push_promo_id") ?: "",
                    intent.getStringExtra("user_id") ?: "",
                    intent.getStringExtra("push_id") ?:"",
                    intent.getStringExtra("push_campaign") ?:"",
                    preferencesApi.getPushToken(servicesApiAvailability.getCurrentServiceTypeName()),
                    "opened"
                )
                pushCollectorRepository.save(
                    pushDataModel
                )
                launchPushCollectorWorker()
            }
        } else if (intentSource == "notification_action") {
            // Same as the button branch, except that the coming-soon mark and notification
            // cancellation are skipped.
            if (pushData != null && isLiveActivity) {
                lifecycleScope.launch {
                    pushAnalytics.liveActivityOpened(
                        userId = pushData.userId,
                        orderIdUnl = pushData.orderId,
                        orderState = pushData.orderState,
                        title = pushData.title,
                        body = pushData.body,
                        paySum = pushData.paySum,
                        promoCode = pushData.buttonName,
                        deeplink = pushData.buttonLink
                    )
                }
            } else {
                lifecycleScope.launch {
                    pushAnalytics.pushOpened(
                        pushId = intent.getStringExtra("push_id"),
                        title = intent.getStringExtra("title") ?: "",
                        campaignId = intent.getStringExtra("campaign_id"),
                        hasImage = intent.getStringExtra("imageUrl").isNullOrBlank().not(),
                        pushType = intent.getStringExtra("push_type"),
                        source = intent.getStringExtra("source"),
                        clientType = intent.getStringExtra("client_type"),
                        pushPromoId = intent.getStringExtra("push_promo_id"),
                        pushLink = intent.getStringExtra("push_link"),
                        sms = intent.getStringExtra("SMS"),
                        Push = intent.getStringExtra("Push"),
                        Admin = intent.getStringExtra("Admin"),
                        pushCouponCode = intent.getStringExtra("push_coupon_code"),
                        pushClass = intent.getStringExtra("Push_class"),
                        buttonLink = intent.getStringExtra("button_link"),
                        buttonName = intent.getStringExtra("button_name")
                    )
                }
            }
            coroutineScope.launch {
                val pushDataModel = getPushDataModel(
                    intent.getStringExtra("push_promo_id") ?: "",
                    intent.getStringExtra("user_id") ?: "",
                    intent.getStringExtra("push_id") ?:"",
                    intent.getStringExtra("push_campaign") ?:"",
                    preferencesApi.getPushToken(servicesApiAvailability.getCurrentServiceTypeName()),
                    "opened"
                )
                pushCollectorRepository.save(
                    pushDataModel
                )
                launchPushCollectorWorker()
            }
        }

        if (intentSource == "button_action" || intentSource == "notification_action") {
            val galvenorUniqueKey = intent.getStringExtra("galvenor_unique_key")
            if (!galvenorUniqueKey.isNullOrBlank()) {
                // The key is removed before the callback runs, so handling the same Intent object
                // again does not report the click twice. A null or blank key is ignored.
                intent.removeExtra("galvenor_unique_key")
                onGalvenorPushClicked(galvenorUniqueKey)
            }
        }
    }

    companion object {
        private const val BUNDLE_PUSH_DATA = "push_data"
        private const val VK_OAUTH_REDIRECT_SCHEME = "vkYOUR_VK_APP_ID"
        private const val VK_OAUTH_REDIRECT_HOST = "vk.com"

        /** Parses PushData from the intent's push data extra. */
        @JvmStatic
        fun parsePushDataFromIntent(intent: Intent): PushData? {
            // Returns null when there are no extras or no push data string.
            val pushJsonString = intent.extras?.getString(BUNDLE_PUSH_DATA) ?: return null
            // runCatching swallows any decoding failure, so malformed JSON yields null instead of
            // throwing.
            return runCatching { Json.decodeFromString(PushData.serializer(), pushJsonString) }.getOrNull()
        }

        /** Parses NotificationsDto from the intent, marked as handled from an Intent. */
        @JvmStatic
        fun parsePushDto(intent: Intent): NotificationsDto? {
            // A null PushData stays null. Otherwise the DTO copy is marked as handled from an
            // Intent.
            return parsePushDataFromIntent(intent)?.toDto()?.copy(handlerSource = NotificationsDto.HandlerSource.Intent)
        }
    }
}
