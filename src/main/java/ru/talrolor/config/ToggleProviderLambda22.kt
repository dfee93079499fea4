/*
 * Puts two unrelated bodies in one Function0 class. With id 0 it builds a string toggle holding
 * the cashback-categories entry link; with any other id it sends a Back navigation effect to a
 * SubscriptionDetailsViewModel. The link comes from two provider keys. A direct value wins
 * whenever it is not blank, and an experiment value is used only if it passes both
 * SubscriptionEntryToggles checks.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore

import com.lansatec.subscriptions.entry.SubscriptionEntryToggles

import ru.talrolor.config.model.Toggle

// Holds two lambda bodies; id selects which one runs.
class ToggleProviderLambda22(
    val receiver: Any?,
    val id: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // The receiver must be a ToggleProvider for id 0 and a SubscriptionDetailsViewModel for
        // every other id, or the cast throws.
        when (id) {
            0 -> {
                val provider: ToggleProvider = receiver as ToggleProvider
                var direct: String? = provider.getFeatureValue("subscription_entry_cashback_categories")
                var growthBook: String? = provider.getFeatureValue("exp_subscription_entry_cashback_categories")
                // A blank direct value counts as absent. For example, a value of spaces becomes
                // null, so the experiment value gets its chance.
                direct = if (direct?.isBlank() == true) null else direct
                // Without a direct link, fall back to the experiment value if it is a valid entry link.
                if (direct == null) {
                    // orEmpty() gives the link check an empty string when the experiment value is
                    // null. When direct is set, this block is skipped and growthBook stays
                    // unchecked, but it is then never used.
                    growthBook = if (SubscriptionEntryToggles.isEntryPathEnabled(growthBook)
                        && SubscriptionEntryToggles.looksLikeSubscriptionEntryLink(growthBook.orEmpty())) growthBook else null
                }
                // Example: if direct is null and growthBook passes both checks, the link is
                // growthBook. If direct is blank and growthBook fails either check, the link falls
                // back to empty.
                val link: String = direct ?: growthBook ?: ""
                // Here enabled depends only on whether a non-blank link was found, so a disabled
                // toggle still carries its empty value.
                return Toggle(
                    key = "subscription_entry_cashback_categories",
                    value = link,
                    description = "MI-3707 ссылка для кнопки на Кешбэк за категории (HTTPS URL)",
                    enabled = !link.isBlank())
            }
            else -> {
                val viewModel: SubscriptionDetailsViewModel = receiver as SubscriptionDetailsViewModel
                viewModel.effect(SubscriptionDetailsStore.Effect.Navigation.Back)
                return Unit
            }
        }
    }
}
