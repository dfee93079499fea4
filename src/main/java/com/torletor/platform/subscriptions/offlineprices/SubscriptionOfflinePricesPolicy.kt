/*
 * Chooses the offline subscription experiment for a store from the toggle config and its store
 * allow and deny lists. It returns Selected with an experiment, or NotSelected with a reason.
 */
package com.torletor.platform.subscriptions.offlineprices

import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi
import com.torletor.platform.subscriptions.offlineprices.OfflineSubscriptionExperimentSelection.NotSelected
import com.torletor.platform.subscriptions.offlineprices.OfflineSubscriptionExperimentSelection.Selected

/** GUID офлайн-подписок. */
public val OFFLINE_SUBSCRIPTION_GUIDS: Set<String> = setOf(
    "08f909ad-7e44-4e06-8454-a89c4573c7f8",
    "cfcf5ece-1ef0-4602-a8d6-ab5d3425787a",
)

/**
 * Выбирает офлайн-эксперимент подписки по выбранному магазину.
 */
public fun selectOfflineSubscriptionExperiment(
    config: SubscriptionOfflinePricesMi?, storeId: String?,
): OfflineSubscriptionExperimentSelection {
    // Both a null config and null experiments give CONFIG_UNAVAILABLE, and this is checked before
    // the store id.
    val experiments = config?.experiments
        ?: return NotSelected(reason = OfflineSubscriptionExperimentSelection.NotSelected.Reason.CONFIG_UNAVAILABLE)
    // A null store id and an empty store id are treated alike, both giving STORE_NOT_SELECTED.
    val normalizedStoreId = storeId.orEmpty()
    if (normalizedStoreId.isEmpty()) {
        return NotSelected(
            reason = OfflineSubscriptionExperimentSelection.NotSelected.Reason
                .STORE_NOT_SELECTED,
        )
    }
    val allowed = experiments.exp1StoreAllowlist.contains(normalizedStoreId)
    val denied = experiments.exp2StoreDenylist.contains(normalizedStoreId)
    // An empty allowlist selects EXISTING for every store, including denied ones, because this
    // check runs before the deny test.
    if (experiments.exp1StoreAllowlist.isEmpty()) {
        return Selected(experiment = OfflineSubscriptionExperiment.EXISTING)
    }
    // A store on both lists gets EXISTING, a store only on the allowlist gets CONFIG_CONFLICT, and
    // a store only on the denylist gets STORE_DENIED. For example, with allowlist {"1"}, empty
    // denylist and store "2", no check matches and NEW_PURCHASE is returned.
    if (allowed && denied) {
        return Selected(experiment = OfflineSubscriptionExperiment.EXISTING)
    }
    if (allowed) {
        return NotSelected(reason = OfflineSubscriptionExperimentSelection.NotSelected.Reason.CONFIG_CONFLICT)
    }
    if (denied) {
        return NotSelected(reason = OfflineSubscriptionExperimentSelection.NotSelected.Reason.STORE_DENIED)
    }
    return Selected(experiment = OfflineSubscriptionExperiment.NEW_PURCHASE)
}
