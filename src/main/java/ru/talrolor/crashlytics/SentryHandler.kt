/*
 * Starts the Sentry SDK when constructed, and keeps in an atomic value the share of handled events
 * that get sent. That share starts at 1.0 and is replaced from the sentry_rate feature once
 * features are cached. beforeSend sends push-token events through an allowlist filter, always
 * keeps events with an unhandled exception, and samples every other event. A coroutine reports the
 * first non-null stored user to Sentry. capturePushTokenOperationalEvent hands push-token events
 * to PushTokenScopeCallback.
 */
package ru.talrolor.crashlytics

import android.content.Context
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.user.CachedUserRepository
import dagger.Lazy
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message
import io.sentry.protocol.User
import io.sentry.util.CollectionUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.talrolor.config.domains.ApiDomainsConfigStore

class SentryHandler(
    private val userRepository: CachedUserRepository,
    private val growthBookExperimentsProvider: Lazy<GrowthBookExperimentsProvider>,
    scope: CoroutineScope,
    context: Context,
    apiDomainsConfigStore: ApiDomainsConfigStore,
) {

    /**
     * beforeSend reads this on every event, and the feature listener may set it at any time, so
     * the atomic reference makes a new rate visible to both. The rate stays within 0.0..1.0.
     */
    private val handledEventsSampleRate = AtomicReference<Double>(1.0)

    init {
        SentryAndroid.init(context, AndroidLogger()) { options ->
            options.dsn = apiDomainsConfigStore.sessionHosts.sentryDsn
            options.sampleRate = 1.0
            // If this callback returns null, the event is dropped. Returning the event sends it.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                val sampleRate = handledEventsSampleRate.get()
                val eventType = event.tags?.get("event_type")
                // Push-token events are never sampled, but the allowlist filter can still drop
                // them by returning null.
                if (eventType == "push_token_operational") {
                    event.applyPushTokenOperationalAllowlist()
                } else {
                    // Events with an unhandled exception are always sent, the rest are sampled
                    val exceptionValues = event.exceptions
                    if (!exceptionValues.isNullOrEmpty()) {
                        // Only an explicit isHandled == false counts here. If the mechanism or its
                        // flag is null, the event is sampled like a handled one.
                        if (exceptionValues.any { it.mechanism?.isHandled == false }) {
                            return@BeforeSendCallback event
                        }
                    }
                    // nextDouble lies in [0, 1). At a rate of 0.25, about a quarter of these
                    // events are kept. A rate of 1.0 keeps all of them and 0.0 keeps none.
                    val takeEvent = Random.nextDouble() < sampleRate
                    if (takeEvent) event else null
                }
            }
            // beforeSend sampling covers error events only. This rate separately applies to
            // performance traces.
            options.tracesSampleRate = 0.3
            options.isEnableUserInteractionTracing = true
            options.isAttachAnrThreadDump = true
            options.profileSessionSampleRate = 0.0
        }

        // For example, " 0,25 " is trimmed, becomes "0.25" and parses to 0.25, which is stored.
        // "1.5" or "abc" become null, and the current rate is kept.
        growthBookExperimentsProvider.get().addOnFirstFeaturesCachedListener {
            val feature = growthBookExperimentsProvider.get().getGrowthBookStringFeature("sentry_rate")
                ?.trim()
                ?.replace(',', '.')
                ?.toDoubleOrNull()
                ?.takeIf { it in 0.0..1.0 }
            if (feature != null) {
                handledEventsSampleRate.set(feature)
            }
        }
    }

    /**
     * Sets the Sentry user once from the stored user. Null emissions are skipped, so collection
     * goes on until a user exists.
     */
    private val job: Job? = scope.launch {
        userRepository.observeUser().collectLatest { storedUser ->
            if (storedUser != null) {
                val customAttributes = buildMap {
                    // Only flags that are not null are added, so data may be an empty map.
                    storedUser.phoneConfirmed?.let { put("phoneConfirmed", it.toInt().toString()) }
                    storedUser.emailConfirmed?.let { put("emailConfirmed", it.toInt().toString()) }
                }
                val sentryUser = User().apply {
                    id = storedUser.login
                    name = storedUser.name
                    email = storedUser.email
                    data = CollectionUtils.newConcurrentHashMap(customAttributes)
                }
                Sentry.getCurrentScopes().setUser(sentryUser)

                // The user is reported once, then observing stops
                this@SentryHandler.job?.cancel()
            }
        }
    }

    /**
     * Routes the event through PushTokenScopeCallback, which builds and captures it.
     */
    internal fun capturePushTokenOperationalEvent(event: SentryPushTokenOperationalEvent) {
        Sentry.withScope(PushTokenScopeCallback(event))
    }

    /**
     * Strips a push-token event down to allowlisted tags and extras, and removes user, request,
     * context, exception and thread data. Tag values are cut to 200 characters and string extras
     * to 512.
     */
    private fun SentryEvent.applyPushTokenOperationalAllowlist(): SentryEvent? {
        val eventTags = tags?.filterKeys { it in PUSH_TOKEN_ALLOWED_TAGS }
            ?.mapValues { it.value.take(200) }
            ?.toMutableMap()
            ?: mutableMapOf()
        // If event_kind is missing or does not match a PushTokenOperationalEvent.Kind name, null
        // is returned and the event is dropped.
        val eventKind = eventTags["event_kind"]
            ?.takeIf { it in PushTokenOperationalEvent.Kind.entries.map(PushTokenOperationalEvent.Kind::name) }
            ?: return null
        val eventExtras = extras?.filterKeys { it in PUSH_TOKEN_ALLOWED_EXTRAS }
            ?.mapValues { (_, value) -> if (value is String) value.take(512) else value }
            ?.toMutableMap()
            ?: mutableMapOf()

        this.tags = eventTags
        this.extras = HashMap(eventExtras)
        // The user is rebuilt with only an id taken from the buyer_id tag. Without that tag the
        // event has no user.
        this.user = eventTags["buyer_id"]?.let { User().apply { id = it } }
        this.breadcrumbs = ArrayList()
        this.request = null
        this.contexts.entrySet().clear()
        this.exceptions = null
        this.threads = null
        this.throwable = null
        this.level = SentryLevel.INFO
        this.message = Message().apply {
            formatted = "push_token_${eventKind.lowercase()}"
        }
        return this
    }

    companion object {
        /**
         * These tag names match the tags PushTokenScopeCallback sets. Any other tag is removed by
         * the allowlist filter.
         */
        internal val PUSH_TOKEN_ALLOWED_TAGS = setOf(
            "event_type",
            "event_kind",
            "generation_id",
            "trigger",
            "service",
            "provider",
            "store",
            "application",
            "phase",
            "status",
            "result",
            "failure_origin",
            "failure_category",
            "buyer_id",
            "user_login",
            "device_id",
        )

        /**
         * These are the extras PushTokenScopeCallback sets. A new extra must be added here, or it
         * will be removed before sending.
         */
        private val PUSH_TOKEN_ALLOWED_EXTRAS = setOf(
            "schema_version",
            "occurred_at_epoch_ms",
            "application_package",
            "hms_application_alias",
            "superseded_generation_id",
            "deadline_at_epoch_ms",
            "completed_at_epoch_ms",
            "next_attempt_at_epoch_ms",
            "attempt_count",
            "delay_ms",
            "http_code",
            "safe_cause_type",
            "hms_source",
            "hms_category",
            "hms_result_code",
            "hms_available",
        )
    }

}
