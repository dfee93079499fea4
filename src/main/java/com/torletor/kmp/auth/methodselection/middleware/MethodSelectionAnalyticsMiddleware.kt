/*
 * Turns screen effects and queued success requests into analytics logs, running two collectors
 * together through merge. One drains the channel, logs a product or registration success event and
 * then resolves the request's acknowledged handle. The other reads each effect, takes a state
 * snapshot only for Started, and logs zero, one or two events. Neither collector emits, so the
 * returned flow yields no effects; it only logs while it is being collected.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource
import com.torletor.kmp.auth.methodselection.analytics.MethodSelectionAnalytics
import com.torletor.kmp.auth.methodselection.data.MethodSelectionVariant
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionConfig
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

/** Maps screen effects and success requests to [MethodSelectionAnalytics] events. */
fun methodSelectionAnalyticsMiddleware(
    channel: Channel<MethodSelectionSuccessRequest>,
    analytics: Analytics,
    config: MethodSelectionConfig,
): (Flow<MethodSelectionEffect>, Flow<MethodSelectionState>) -> Flow<MethodSelectionEffect> = { effects, state ->
    val successLogger = flow<MethodSelectionEffect> {
        // receiveAsFlow consumes the channel, so each request is handled by a single collector,
        // and the loop ends only when the channel is closed or collection is cancelled.
        channel.receiveAsFlow().collect { request ->
            if (!request.acknowledged.isActive) return@collect
            // Building and logging the event sit inside the try, so a failure is handed to the
            // waiter and the loop moves on to later requests.
            try {
                val event = when (request) {
                    is MethodSelectionSuccessRequest.Product ->
                        MethodSelectionAnalytics.success(
                            provider = request.provider,
                            state = request.snapshot,
                        )
                    is MethodSelectionSuccessRequest.Registration ->
                        MethodSelectionAnalytics.registration(request.passportId)
                }
                analytics.log(event)
                // Completion comes after log returns, so the waiter resumes only once the event
                // has been logged.
                request.acknowledged.complete(Unit)
            } catch (cancellation: CancellationException) {
                // Cancellation raised while logging is passed to the waiter through its
                // acknowledgement, and the loop goes on to the next request.
                request.acknowledged.cancel(cancellation)
            } catch (throwable: Throwable) {
                request.acknowledged.completeExceptionally(throwable)
            }
        }
    }
    val effectLogger = flow<MethodSelectionEffect> {
        effects.collect { effect ->
            val event = when (effect) {
                MethodSelectionEffect.Started -> {
                    // first() reads a single state value for the shown event and stops, so later
                    // state changes do not affect it.
                    val current = state.first()
                    val source: EnterPhoneAnalyticSource = config.source
                    // Source names are chosen by the enum's declaration order.
                    val sourceName = when (source.ordinal) {
                        // For example, ordinal 18 gives "startPage", while ordinals 7, 12 and 14
                        // all give "favorites".
                        1, 2 -> "profile"
                        7, 14 -> "favorites"
                        18 -> "startPage"
                        11 -> "message"
                        12 -> "favorites"
                        else -> source.name.lowercase(Locale.ROOT)
                    }
                    MethodSelectionAnalytics.event(
                        "select_authentication_method_shown",
                        "authentication_method" to AnalyticsValue.Text(
                            buildList {
                                // With TEST_A the list joins to "yandex,vk,number", with TEST_B to
                                // "yandex,number", with TEST_C to "vk,number", and with any other
                                // variant to "number".
                                if (current.expVariant == MethodSelectionVariant.TEST_A || current.expVariant == MethodSelectionVariant.TEST_B) add("yandex")
                                if (current.expVariant == MethodSelectionVariant.TEST_A || current.expVariant == MethodSelectionVariant.TEST_C) add("vk")
                                add("number")
                            }.joinToString(","),
                        ),
                        "source" to AnalyticsValue.Text(sourceName),
                    )
                }

                is MethodSelectionEffect.SocialClicked -> {
                    // The provider's analyticsValue is what is reported as the chosen method.
                    MethodSelectionAnalytics.event(
                        "select_authentication_method_pressed",
                        "authentication_method" to AnalyticsValue.Text(effect.provider.analyticsValue),
                    )
                }

                is MethodSelectionEffect.EnterPhoneRequested -> {
                    // Choosing the phone path reports "number", the same label used in the shown
                    // event's list.
                    MethodSelectionAnalytics.event(
                        "select_authentication_method_pressed",
                        "authentication_method" to AnalyticsValue.Text("number"),
                    )
                }
                // OAuth2 flow events
                is MethodSelectionEffect.SocialStartSucceeded -> {
                    val provider = effect.provider
                    // oauth_flow_start is logged here, and oauth_webview_shown is returned and
                    // logged after it, so the two events keep that order.
                    analytics.log(
                        MethodSelectionAnalytics.event(
                            "oauth_flow_start",
                            "auth_method" to AnalyticsValue.Text(provider.analyticsValue),
                        ),
                    )
                    MethodSelectionAnalytics.provider("oauth_webview_shown", provider)
                }

                is MethodSelectionEffect.CallbackReceived -> {
                    val provider = effect.provider
                    // Same pattern as above: oauth_code_received is logged now, and
                    // oauth_verify_requested is logged after it.
                    analytics.log(MethodSelectionAnalytics.provider("oauth_code_received", provider))
                    MethodSelectionAnalytics.provider("oauth_verify_requested", provider)
                }

                is MethodSelectionEffect.Failed -> MethodSelectionAnalytics.event(
                    "login_error",
                    "type" to AnalyticsValue.Text(effect.provider.analyticsValue),
                    "errorType" to AnalyticsValue.Text(effect.errorType),
                    "filled" to AnalyticsValue.Text("phone"),
                    "auth_method" to AnalyticsValue.Text(effect.provider.analyticsValue),
                )

                is MethodSelectionEffect.ConsentSelected -> {
                    // The checkbox state is sent as the text "on" or "off", whereas the mailing
                    // choice below is sent as a flag.
                    MethodSelectionAnalytics.event(
                        "agreement_checkbox_pressed",
                        "status" to AnalyticsValue.Text(if (effect.checked) "on" else "off"),
                    )
                }

                is MethodSelectionEffect.AdvertisingMailingSelected -> {
                    MethodSelectionAnalytics.event(
                        "permission_adv_pressed",
                        "value" to AnalyticsValue.Flag(effect.checked),
                    )
                }

                is MethodSelectionEffect.ConsentLinkRequested -> null

                // These effects carry no data and are matched by equality, so each one maps to a
                // fixed event name.
                MethodSelectionEffect.PersonalDataProcessingLegalRequested -> MethodSelectionAnalytics.event("processing_persdata_pressed")
                MethodSelectionEffect.LoyaltyProgramLegalRequested -> MethodSelectionAnalytics.event("info_loyalty_pressed")
                else -> null
            }
            // A null result, used for consent links and every unmatched effect, logs nothing.
            event?.let { analytics.log(it) }
        }
    }
    merge(effectLogger, successLogger)
}
