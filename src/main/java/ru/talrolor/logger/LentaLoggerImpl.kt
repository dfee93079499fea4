/*
 * Sends caught errors to Crashlytics, Sentry and cart analytics, and uses SentryHttpErrorPolicy to
 * drop noisy ones. The main logError overload builds a message and a description from the
 * exception's concrete type. It then consults the policy, which decides separately whether
 * Crashlytics and analytics receive the error and whether Sentry does. A remote toggle can let
 * soft-skipped HTTP errors through to Sentry. Warnings go only to Logcat, and WAF errors go to the
 * health tracker. The tracker, analytics and toggles are resolved at each call rather than at
 * construction.
 */
package ru.talrolor.logger

import android.util.Log
import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.ApiHttpException
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.SnowPlowHealthMetrics
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.webpayment.mvi.error.WebViewException
import com.torletor.platform.toggle.TogglesRepository
import dagger.Lazy
import io.sentry.Sentry
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException
import ru.talrolor.crashlytics.FirebaseCrashlyticsHandler
import ru.talrolor.crashlytics.SentryHandler

class LentaLoggerImpl(
    firebaseCrashlyticsHandler: FirebaseCrashlyticsHandler,
    sentryHandler: SentryHandler,
    private val lazyTracker: () -> SnowPlowHealthMetrics,
    private val lazyCartAnalytics: () -> CartAnalytics,
    private val togglesRepository: Lazy<TogglesRepository>
) : LentaLogger {
    /**
     * Reads the toggle on every call. Any exception while resolving the repository or reading the
     * flag yields false, so soft-skipped errors stay out of Sentry when toggles are unavailable.
     */
    override fun isSentryHttpErrorsEnabled(): Boolean =
        runCatching {
            togglesRepository.get().expSentryHttpErrors()
        }.getOrDefault(false)

    override fun logDebug(tag: String, message: String) {
        // Debug messages are not logged.
    }

    @Suppress("LongParameterList")
    override fun logError(
        e: Throwable,
        screens: Screens?,
        type: ErrorType?,
        tag: String?,
        team: ErrorOwningTeam,
        domain: String?,
        sendToSentry: Boolean,
        forceReport: Boolean
    ) {
        // Every branch ends in a fixed fallback, so the message is never null. For example, an
        // IOException with no message becomes "Unknown error message : java.io.IOException".
        // WebViewException prefers its own messageError over the standard message.
        val message = when (e) {
            is ServerException -> e.error.message.toString()
            is ApiHttpException -> e.message ?: "Unknown ApiHttpException"
            is WebViewException -> e.messageError ?: e.message ?: "Unknown WebViewException error"
            is SocketTimeoutException -> e.message ?: "Unknown SocketTimeoutException error"
            is SSLException -> e.message ?: "Unknown SSLException error"
            else -> e.message ?: "Unknown error message : $e"
        }
        // Only ServerException and ApiHttpException supply a real description. Every other
        // throwable gets a fixed prefix plus its toString, and the description is used only by the
        // analytics events.
        val description = when (e) {
            is ServerException -> e.error.description.toString()
            is ApiHttpException -> e.apiError.description ?: e.message.orEmpty()
            else -> "Unknown error description: $e"
        }

        // True for hard-skip noise and for server, HTTP and non-timeout IO errors. For example, a
        // SocketTimeoutException is kept while a plain IOException is skipped.
        val skipSentryAndCrashlyticsNoise = SentryHttpErrorPolicy.isNeedSkip(message, e)
        // forceReport overrides the noise filter for both Crashlytics and the analytics events.
        if (forceReport || !skipSentryAndCrashlyticsNoise) {
            FirebaseCrashlyticsHandler.recordException(e)
            // Only the cart-finish and checkout screens produce an analytics event. A null screen
            // or any other screen sends nothing.
            screens?.let {
                when (it) {
                    is Screens.CartFinishScreen -> {
                        // Null cart and buyer ids become empty strings here, while the checkout
                        // branch passes them through unchanged.
                        lazyCartAnalytics().onCartError(
                            errorMessage = message,
                            errorDescription = description,
                            receivingMethod = it.receivingMethod,
                            cartId = it.cartId ?: "",
                            buyerId = it.buyerId ?: "",
                            errorType = type
                        )
                    }
                    is Screens.CheckoutScreen -> {
                        lazyCartAnalytics().onCheckoutError(
                            errorMessage = message,
                            errorDescription = description,
                            receivingMethod = it.receivingMethod,
                            cartId = it.cartId,
                            buyerId = it.buyerId,
                            source = it.source,
                            errorType = type
                        )
                    }
                }
            }
        }

        // Read before the sendToSentry check, so the toggle is queried even when Sentry is not
        // wanted.
        val allowExpHttpSentry = isSentryHttpErrorsEnabled()
        // Hard skips can never be overridden. Past that check, an error is sent if it is forced,
        // not soft-skipped, or admitted by the toggle. For example, an ApiHttpException with
        // forceReport false reaches Sentry only when the toggle is on.
        if (sendToSentry &&
            !SentryHttpErrorPolicy.isHardSkip(message, e) &&
            (
                forceReport ||
                    !SentryHttpErrorPolicy.isNeedSkip(message, e) ||
                    allowExpHttpSentry
                )
        ) {
            // Tags are set on the scope before capture so they attach to this event. The caller's
            // tag name is mapped to the message, and a name missing from the allow-list is
            // silently dropped.
            Sentry.configureScope { scope ->
                mapOf(
                    "team" to team.id,
                    "domain" to (domain ?: "default_domain"),
                    (tag ?: "default_tag") to message
                ).forEach { (tagName, value) ->
                    if (tagName in SentryHandler.PUSH_TOKEN_ALLOWED_TAGS) {
                        scope.setTag(tagName, value)
                    }
                }
            }
            Sentry.captureException(e)
        }

        // The stack trace is printed whatever the filtering decided.
        e.printStackTrace()
    }

    /**
     * Both message and description prefer the throwable's message and fall back to ApiErrorNew's
     * fields. Either may be null, and with a throwable present they are equal.
     */
    override fun logError(
        networkError: BaseNetworkError?,
        screens: Screens?,
        type: ErrorType?,
        tag: String?,
        team: ErrorOwningTeam,
        throwable: Throwable?
    ) {
        val message = throwable?.message
            ?: (networkError as? ApiErrorNew)?.message

        val description = throwable?.message
            ?: (networkError as? ApiErrorNew)?.description

        // The placeholder Throwable has no cause and no special type, so only the message rules of
        // isHardSkip can match here. This overload has no forceReport or toggle path.
        if (SentryHttpErrorPolicy.isNeedSkip(message.orEmpty(), Throwable("Error without throwable"))) return

        // Crashlytics and Sentry get new Throwables built here, so their stack traces point to
        // this method rather than to the failure's origin.
        FirebaseCrashlyticsHandler.recordException(Throwable(message))

        val e = Throwable(message)

        Sentry.configureScope { scope ->
            mapOf(
                "team" to team.id,
                "domain" to "default_domain",
                (tag ?: "default_tag") to (message ?: "")
            ).forEach { (tagName, value) ->
                if (tagName in SentryHandler.PUSH_TOKEN_ALLOWED_TAGS) {
                    scope.setTag(tagName, value)
                }
            }
        }
        Sentry.captureException(e)

        // Analytics run after Sentry, and null message or description become empty strings.
        screens?.let {
            when (it) {
                is Screens.CartFinishScreen -> {
                    lazyCartAnalytics().onCartError(
                        errorMessage = message ?: "",
                        errorDescription = description ?: "",
                        receivingMethod = it.receivingMethod,
                        cartId = it.cartId ?: "",
                        buyerId = it.buyerId ?: "",
                        errorType = type
                    )
                }
                is Screens.CheckoutScreen -> {
                    lazyCartAnalytics().onCheckoutError(
                        errorMessage = message ?: "",
                        errorDescription = description ?: "",
                        receivingMethod = it.receivingMethod,
                        cartId = it.cartId,
                        buyerId = it.buyerId,
                        source = it.source,
                        errorType = type
                    )
                }
            }
        }
    }

    /**
     * Warnings go only to Logcat, never to Crashlytics or Sentry.
     */
    override fun logWarning(tag: String, message: String, exception: Throwable?) {
        Log.w(tag, message, exception)
    }

    override fun logWafError(method: String) {
        // The event name is WafError, and the request method is stored under the "method" key.
        lazyTracker().logEvent(WAF_ERROR, mapOf(METHOD to method))
    }

    private companion object {
        private const val WAF_ERROR = "WafError"
        private const val METHOD = "method"
    }
}
