/*
 * Sends push-token operational events to Sentry when a toggle allows it. Each emit checks the
 * toggle and builds user correlation from preferences and the cached user. It then converts the
 * event with toSentryProjection and the build context, and passes the result to the Sentry
 * handler. Any exception along the way is swallowed, so it never reaches the caller of emit.
 */
package ru.talrolor.notifications.observability

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.android.observability.PushTokenBuildContext
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import ru.talrolor.crashlytics.SentryHandler
import ru.talrolor.crashlytics.SentryPushTokenOperationalEvent

class SentryPushTokenOperationalTelemetry internal constructor(
    private val togglesRepository: TogglesRepository,
    sentryHandler: SentryHandler,
    private val buildContext: PushTokenBuildContext,
    userRepository: CachedUserRepository,
    preferencesApi: PreferencesApi,
) : PushTokenOperationalTelemetry {

    /**
     * This is bound to the handler's method once, at construction.
     */
    internal val captureEvent: (SentryPushTokenOperationalEvent) -> Unit =
        sentryHandler::capturePushTokenOperationalEvent

    /**
     * The lambda is evaluated anew on each call, so it reflects the current authorization state;
     * deviceId is included whether or not the user is authorized.
     */
    val correlationSource = {
        val isAuthorized = preferencesApi.getIsAuthorized()
        val correlationDeviceId = preferencesApi.deviceId.normalizedIdentifier()

        if (!isAuthorized) {
            // When the user is not authorized, card number and login stay null even if values are
            // stored.
            PushTokenUserCorrelation(
                userCardNumber = null,
                userLogin = null,
                deviceId = correlationDeviceId,
            )
        } else {
            // The cached user may be null; then login is null and the card number can come only
            // from preferences.
            val user = userRepository.user()
            PushTokenUserCorrelation(
                // Falls back to the saved card number when the cached user has none.
                userCardNumber = user?.cardNumber.normalizedIdentifier()
                    ?: preferencesApi.userCardNumber.normalizedIdentifier(),
                userLogin = user?.login.normalizedIdentifier(),
                deviceId = correlationDeviceId,
            )
        }
    }

    override fun emit(event: PushTokenOperationalEvent) {
        try {
            if (!togglesRepository.isPushTokenSentryObservabilityEnabled()) return

            // Correlation is read only after the toggle passes, so when the toggle is off, neither
            // preferences nor the user repository is touched.
            val correlation = correlationSource()
            captureEvent(
                event.toSentryProjection(
                    context = buildContext,
                    userCardNumber = correlation.userCardNumber,
                    userLogin = correlation.userLogin,
                    deviceId = correlation.deviceId,
                )
            )
        } catch (_: Exception) {
            // Telemetry failures are ignored.
        }
    }
}
