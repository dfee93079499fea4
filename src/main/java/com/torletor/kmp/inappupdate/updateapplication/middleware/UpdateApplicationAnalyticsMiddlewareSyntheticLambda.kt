/*
 * Turns each update-screen effect into at most one analytics event. Shown takes all its values
 * from the effect. OpenStore, Back and CopyPromo.Success suspend on states.first() to read the
 * update type or promo category. Back logs only for Soft, and CopyPromo.Start logs nothing.
 */
package com.torletor.kmp.inappupdate.updateapplication.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun logUpdateApplicationEffect(
    analytics: Analytics,
    states: Flow<UpdateApplicationState>,
    effect: UpdateApplicationEffect,
) {
    when (effect) {
        is UpdateApplicationEffect.Shown -> {
            // Soft and Hard become the event values soft and hard; OpenStore repeats the same
            // mapping.
            val typeName = when (effect.updateType) {
                UpdateApplicationType.Soft -> "soft"
                UpdateApplicationType.Hard -> "hard"
            }
            analytics.log(
                AnalyticsEvent(
                    "in_app_updates_shown",
                    buildMap {
                        put("update_type", AnalyticsValue.Text(typeName))
                        put("is_promocode", AnalyticsValue.Flag(effect.isPromocode))
                        // action_id is put only when the id is non-null and non-empty; otherwise
                        // the key is left out.
                        effect.actionId?.takeIf { it.isNotEmpty() }?.let { put("action_id", AnalyticsValue.Text(it)) }
                        put("button_link", AnalyticsValue.Text(effect.buttonLink))
                    },
                ),
            )
        }

        is UpdateApplicationEffect.Navigation.OpenStore -> {
            // The type comes from the first state the flow emits, not from the effect. first()
            // waits for that state and throws NoSuchElementException if the flow completes empty.
            val typeName = when (states.first().type) {
                UpdateApplicationType.Soft -> "soft"
                UpdateApplicationType.Hard -> "hard"
            }
            analytics.log(
                AnalyticsEvent(
                    "in_app_updates_pressed",
                    mapOf(
                        "update_type" to AnalyticsValue.Text(typeName),
                        "button_link" to AnalyticsValue.Text(effect.url),
                    ),
                ),
            )
        }

        UpdateApplicationEffect.Navigation.Back -> {
            // Закрытие логируется только для мягкого обновления.
            if (states.first().type == UpdateApplicationType.Soft) {
                analytics.log(AnalyticsEvent(name = "in_app_updates_closed"))
            }
        }

        UpdateApplicationEffect.CopyPromo.Success -> {
            // The promo category id is reported under action_id, the key Shown uses for its
            // actionId.
            val promoActionId = states.first().data.promoCategoryId
            analytics.log(
                AnalyticsEvent(
                    "in_app_updates_coupon_copy",
                    buildMap {
                        // Without a category id the map is empty, but the copy event is still
                        // logged.
                        promoActionId?.takeIf { it.isNotEmpty() }?.let { put("action_id", AnalyticsValue.Text(it)) }
                    },
                ),
            )
        }

        UpdateApplicationEffect.CopyPromo.Start -> Unit
    }
}
