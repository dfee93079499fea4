/*
 * For kind 0, wraps a ToggleProvider target's main_page_banner_lottie value in a Toggle. For any
 * other kind, sends the DetailedConditionsBottomSheet.Show effect to a
 * SubscriptionDetailsViewModel and returns Unit.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import ru.talrolor.config.model.Toggle

class BannerLottieToggleOrSubscriptionEffect(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val value = (target as ToggleProvider).getFeatureValue("main_page_banner_lottie")
            // The raw string goes in unchanged with no JSON parsing, and the last argument is true
            // whatever the value holds.
            Toggle(
                "main_page_banner_lottie",
                value,
                "Конфиг подмены баннеров на главной. JSON array объектов [{\"id\":\"13295\",\"type\":\"lottie\",\"url\":\"https://...json\"}]",
                emptyList<String>(),
                true
            )
        }
        else -> (target as SubscriptionDetailsViewModel)
            .effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Show).let { }
    }
}
