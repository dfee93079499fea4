/*
 * Acts as a zero-argument function whose result depends on classId. With classId 0 it builds the
 * aqa_import_goods_highlight_duration Toggle from a ToggleProvider, mapping the raw string through
 * ExpValues. Any other classId casts target to SubscriptionDetailsViewModel and sends it the
 * PublicOffer.GetOffer effect. target must match classId, or the cast throws ClassCastException.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda204(private val target: Any, private val classId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val caller = target as ToggleProvider
                with(caller) {
                    val value = ExpValues.map(getFeatureValue("aqa_import_goods_highlight_duration"))
                    Toggle(
                        "aqa_import_goods_highlight_duration",
                        value,
                        description = "Длительность подсветки автоперемещённых товаров в корзине:" +
                            " default/control — 2 с, test — 8 с (для автоматизации).",
                        availableValues = ExpValues.list(),
                        enabled = value.isEnabled,
                    )
                }
            }

            else -> {
                val caller = target as SubscriptionDetailsViewModel
                caller.effect(SubscriptionDetailsStore.Effect.PublicOffer.GetOffer)
                // Unit is returned so the effect branch still produces a value for the Any?
                // result.
                Unit
            }
        }
    }
}
