/*
 * Dispatches on kind. Kind 0 builds a Toggle from a ToggleProvider target's
 * main_page_banner_lottie_ids value. Kind 1 sends the ToManage navigation effect to a
 * SubscriptionDetailsViewModel. Every other kind, negatives included, sends SendFeedback.Start to
 * a LentaPayFeedbackEffect consumer.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import ru.talrolor.config.model.Toggle

class BannerLottieIdsToggleOrSubscriptionEffect(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val value = (target as ToggleProvider).getFeatureValue("main_page_banner_lottie_ids")
            Toggle(
                "main_page_banner_lottie_ids",
                value,
                "Массив id баннеров для показа Lottie на главной. JSON array строк, например [\"13295\",\"13306\",\"13296\",\"13301\"]",
                emptyList<String>(),
                true
            )
        }
        // let { } drops the effect call's result, so kinds 1 and above return Unit as their Any
        // value.
        1 -> (target as SubscriptionDetailsViewModel).effect(SubscriptionDetailsStore.Effect.Navigation.ToManage).let { }
        else -> (target as (LentaPayFeedbackEffect) -> Unit)(LentaPayFeedbackEffect.SendFeedback.Start).let { }
    }
}
