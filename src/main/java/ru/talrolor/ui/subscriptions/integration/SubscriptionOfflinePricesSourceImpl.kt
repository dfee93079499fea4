/*
 * Builds a snapshot of the subscription offline-prices settings for the platform subscriptions
 * code. Each call to current() reads the offline-prices config from the toggles repository and
 * three experiment toggles from the toggle provider. The raw toggle values are turned into
 * experiment groups with SubscriptionExperimentGroup.fromRaw. Nothing is stored between calls, so
 * every snapshot reflects the toggle values at the moment it is requested.
 */
package ru.talrolor.ui.subscriptions.integration

import com.torletor.platform.subscriptions.offlineprices.SubscriptionExperimentGroup
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSnapshot
import com.torletor.platform.subscriptions.offlineprices.SubscriptionOfflinePricesSource
import com.torletor.platform.toggle.TogglesRepository

import ru.talrolor.config.ToggleProvider

internal class SubscriptionOfflinePricesSourceImpl(
    private val togglesRepository: TogglesRepository,
    private val toggleProvider: ToggleProvider,
) : SubscriptionOfflinePricesSource {

    override fun current(): SubscriptionOfflinePricesSnapshot {
        // The three groups come from three separate toggles: online UI, offline UI for existing
        // subscriptions, and offline purchase of new ones. Swapping two of these toggles compiles
        // fine but feeds the wrong experiment into the snapshot.
        return SubscriptionOfflinePricesSnapshot(
            config = togglesRepository.subscriptionOfflinePricesMi(),
            onlineGroup = SubscriptionExperimentGroup.fromRaw(
                toggleProvider.expSubscriptionUiOnline.value.value,
            ),
            offlineExistingGroup = SubscriptionExperimentGroup.fromRaw(
                toggleProvider.expSubscriptionUiOfflineExisting.value.value,
            ),
            offlineNewPurchaseGroup = SubscriptionExperimentGroup.fromRaw(
                toggleProvider.expSubscriptionPurchaseOfflineNew.value.value,
            ),
        )
    }
}
