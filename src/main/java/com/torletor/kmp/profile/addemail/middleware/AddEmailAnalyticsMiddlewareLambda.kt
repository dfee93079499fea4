/*
 * Turns the add-email screen's analytics effects into logged events, using the current email,
 * receipt context and source from state. Other effect types are filtered out. Logging happens in
 * onEach, and the processed stream then goes through emptyFlatMap before being returned.
 */
package com.torletor.kmp.profile.addemail.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.addemail.analytics.receiptEvent
import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class AddEmailAnalyticsMiddlewareLambda(
    private val analytics: Analytics,
) : (Flow<AddEmailEffect>, Flow<AddEmailState>) -> Flow<AddEmailEffect> {

    override fun invoke(
        effects: Flow<AddEmailEffect>,
        state: Flow<AddEmailState>,
    ): Flow<AddEmailEffect> {
        return effects
            .filterIsInstance<AddEmailEffect.Analytics>()
            .onEach { effect ->
                val snapshot = state.first()
                val email = snapshot.email
                val receipt = snapshot.receipt
                val source = snapshot.source
                // The when yields a nullable event, because the receipt-dependent branches can
                // produce null.
                val event = when (effect) {
                    AddEmailEffect.Analytics.ScreenOpen -> {
                        // Without receipt context, the screen-open and save-pressed events become
                        // null and are dropped. The save result events below are still sent, with
                        // blank receipt fields.
                        receipt?.let {
                            receiptEvent(
                                event = "view_add_email",
                                source = source,
                                receipt = it,
                                emailExists = email.isNotBlank(),
                            )
                        }
                    }

                    AddEmailEffect.Analytics.SavePressed -> {
                        receipt?.let {
                            receiptEvent(
                                event = "add_email_save_pressed",
                                source = source,
                                receipt = it,
                                emailExists = email.isNotBlank(),
                            )
                        }
                    }

                    AddEmailEffect.Analytics.SaveSuccess ->
                        receiptEvent("save_email_success", source, receipt, email.isNotBlank())

                    is AddEmailEffect.Analytics.SaveError ->
                        receiptEvent("save_email_error", source, receipt, email.isNotBlank(), effect.message)

                    // Both code-sent events carry only the source key, with no receipt or email
                    // data.
                    AddEmailEffect.Analytics.CodeSent ->
                        AnalyticsEvent("confirm_email_sent_success", mapOf("source" to AnalyticsValue.Text(source)))

                    AddEmailEffect.Analytics.CodeSentError ->
                        AnalyticsEvent("confirm_email_sent_error", mapOf("source" to AnalyticsValue.Text(source)))
                }
                // A null event skips logging, so nothing is sent for the dropped cases.
                event?.let(analytics::log)
            }
            .emptyFlatMap()
    }
}
