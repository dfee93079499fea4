/*
 * Dispatches one argument to one of three handlers chosen by kind. The handlers are a no-product
 * selection effect, a session-switch channel send and an analytics source tag, and target and
 * value must match the chosen branch.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.kmp.auth.tokens.SessionSwitch
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.toAnalyticsName
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import kotlinx.coroutines.channels.SendChannel

// Several unrelated one-argument actions share this class; kind selects which one runs on target.
internal class OrderHistoryDispatchAction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val onEffect = target as (OrderEditingEffect) -> Unit
                // value must be an Int here; it is wrapped as the selected no-product option.
                onEffect(OrderEditingEffect.NoProduct.Selected(value as Int))
            }
            1 -> {
                val channel = target as SendChannel<SessionSwitch>
                val sessionSwitch = value as SessionSwitch
                // trySend does not suspend; if the channel is full or closed, the switch is
                // explicitly failed rather than dropped.
                if (channel.trySend(sessionSwitch).isFailure) {
                    sessionSwitch.fail()
                }
            }
            else -> {
                val source = target as FavoriteCategoriesCmsShownSource
                val params = value as HashMap<String, Any?>
                // Only source is added here, unlike CommentChangedOrAnalyticsAction, which also
                // sets type; other existing keys in the map are kept.
                params.putAll(mapOf("source" to source.toAnalyticsName()))
            }
        }
    }
}
