/*
 * Turns the analytics effects of the paper-receipt settings flow into logged analytics events.
 * Only PaperReceiptEffect.Analytics values pass the filter. Each one is mapped to a single event
 * and logged in onEach as it is collected, and the flow then goes through emptyFlatMap.
 */
package com.torletor.kmp.profile.settings.paperreceipt.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.settings.paperreceipt.analytics.sourceEvent
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Has the same shape as the other paper-receipt middleware lambdas, a function from the effect
 * flow and the state flow to a flow of Any?, so it can be wired in beside them.
 */
class PaperReceiptAnalyticsLambda(
    private val analytics: Analytics,
) : (Flow<PaperReceiptEffect>, Flow<*>) -> Flow<Any?> {

    /**
     * Logging happens once per analytics effect, in the order the effects arrive, and only while
     * the returned flow is being collected.
     */
    override fun invoke(effects: Flow<PaperReceiptEffect>, state: Flow<*>): Flow<Any?> =
        effects
            .filterIsInstance<PaperReceiptEffect.Analytics>()
            .onEach { effect ->
                analytics.log(
                    event = when (effect) {
                        // Effects with no payload get their event from sourceEvent, given only a
                        // name. The two error effects build AnalyticsEvent directly so that the
                        // effect's text can go in as error_message.
                        PaperReceiptEffect.Analytics.PopupShown -> sourceEvent("email_receipts_popup_shown")
                        PaperReceiptEffect.Analytics.ConfirmPressed -> sourceEvent("email_receipt_confirm_pressed")
                        PaperReceiptEffect.Analytics.EnableSuccess -> sourceEvent("email_receipts_enable_success")
                        is PaperReceiptEffect.Analytics.EnableError ->
                            AnalyticsEvent(
                                name = "email_receipts_enable_error",
                                params = mapOf(
                                    "error_message" to AnalyticsValue.Text(effect.text),
                                    "source" to AnalyticsValue.Text("settings"),
                                ),
                            )
                        PaperReceiptEffect.Analytics.TermsPressed -> sourceEvent("email_receipts_terms_pressed")
                        PaperReceiptEffect.Analytics.DisableShown -> sourceEvent("email_receipts_disable_shown")
                        PaperReceiptEffect.Analytics.DisablePressed -> sourceEvent("email_receipts_disable_pressed")
                        PaperReceiptEffect.Analytics.DisableSuccess -> sourceEvent("email_receipts_disable_success")
                        is PaperReceiptEffect.Analytics.DisableError ->
                            AnalyticsEvent(
                                name = "email_receipts_disable_error",
                                params = mapOf(
                                    "error_message" to AnalyticsValue.Text(effect.text),
                                ),
                            )
                    },
                )
            }
            .emptyFlatMap()
}
