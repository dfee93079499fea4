/*
 * Builds one INFO-level Sentry event from a SentryPushTokenOperationalEvent and captures it. run
 * empties the scope it is given, copies the event's fields into tags and extras, and skips every
 * field that is null. It then sends the event through the current scopes. The event_type tag set
 * here is what SentryHandler's beforeSend checks to send the event through its allowlist filter
 * instead of random sampling.
 */
package ru.talrolor.crashlytics

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

/**
 * Holds a single event, which each run call captures once.
 */
internal class PushTokenScopeCallback(
    private val event: SentryPushTokenOperationalEvent,
) : ScopeCallback {
    override fun run(scope: IScope) {
        // Clearing the scope, and its contexts on the next line, keeps user, tag, breadcrumb and
        // context data already on the scope off this event, so it carries only the fields set
        // below.
        scope.clear()
        scope.contexts.entrySet().clear()
        val sentryEvent = SentryEvent().apply {
            level = SentryLevel.INFO
            message = Message().apply {
                // A kind named X gives the message "push_token_x". The allowlist filter rebuilds
                // the same message from the event_kind tag.
                formatted = "push_token_${event.kind.name.lowercase()}"
            }
            setTag("event_type", "push_token_operational")
            setTag("event_kind", event.kind.name)
            setTag("generation_id", event.generationId)
            setTag("trigger", event.trigger.name)
            setTag("application", event.application)
            setTag("store", event.store)
            event.service?.let { setTag("service", it.name) }
            event.provider?.let { setTag("provider", it.name) }
            event.phase?.let { setTag("phase", it.name) }
            event.status?.let { setTag("status", it.name) }
            event.result?.let { setTag("result", it) }
            event.failureOrigin?.let { setTag("failure_origin", it.name) }
            event.failureCategory?.let { setTag("failure_category", it.name) }
            // The value goes in as the buyer_id tag, and SentryHandler's allowlist later turns
            // that tag into the event's user id.
            event.userCardNumber?.let { setTag("buyer_id", it) }
            event.userLogin?.let { setTag("user_login", it) }
            event.deviceId?.let { setTag("device_id", it) }
            // The fixed value 1 is sent with every event, whatever its kind.
            setExtra("schema_version", 1)
            setExtra("occurred_at_epoch_ms", event.occurredAtEpochMs)
            setExtra("application_package", event.applicationPackage)
            event.hmsApplicationAlias?.let { setExtra("hms_application_alias", it) }
            event.supersededGenerationId?.let { setExtra("superseded_generation_id", it) }
            // Nullable numeric fields are converted, so these extras are stored as Long values and
            // the counts and codes below as Int values.
            event.deadlineAtEpochMs?.let { setExtra("deadline_at_epoch_ms", it.toLong()) }
            event.completedAtEpochMs?.let { setExtra("completed_at_epoch_ms", it.toLong()) }
            event.nextAttemptAtEpochMs?.let { setExtra("next_attempt_at_epoch_ms", it.toLong()) }
            event.attemptCount?.let { setExtra("attempt_count", it.toInt()) }
            event.delayMs?.let { setExtra("delay_ms", it.toLong()) }
            event.httpCode?.let { setExtra("http_code", it.toInt()) }
            event.safeCauseType?.let { setExtra("safe_cause_type", it) }
            event.hmsSource?.let { setExtra("hms_source", it.name) }
            event.hmsCategory?.let { setExtra("hms_category", it) }
            event.hmsResultCode?.let { setExtra("hms_result_code", it.toInt()) }
            event.hmsAvailable?.let { setExtra("hms_available", it) }
        }
        // Capture passes through SentryHandler's beforeSend, where the tag keys must be in
        // PUSH_TOKEN_ALLOWED_TAGS and the extra keys in PUSH_TOKEN_ALLOWED_EXTRAS, or they are
        // removed.
        Sentry.getCurrentScopes().captureEvent(sentryEvent)
    }
}
