package com.torletor.platform.subscriptions.offlineprices

/**
 * Итог выбора офлайн-эксперимента подписки для магазина.
 */
public sealed interface OfflineSubscriptionExperimentSelection {
    public data class Selected(public val experiment: OfflineSubscriptionExperiment) : OfflineSubscriptionExperimentSelection

    public data class NotSelected(public val reason: Reason) : OfflineSubscriptionExperimentSelection {
        public enum class Reason {
            CONFIG_UNAVAILABLE,
            STORE_NOT_SELECTED,
            CONFIG_CONFLICT,
            STORE_DENIED,
        }
    }
}
