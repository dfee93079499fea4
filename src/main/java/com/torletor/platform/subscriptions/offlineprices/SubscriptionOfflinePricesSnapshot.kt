package com.torletor.platform.subscriptions.offlineprices

import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi

/** Снимок конфигурации и групп экспериментов. */
public data class SubscriptionOfflinePricesSnapshot(
    public val config: SubscriptionOfflinePricesMi?,
    public val onlineGroup: SubscriptionExperimentGroup,
    public val offlineExistingGroup: SubscriptionExperimentGroup,
    public val offlineNewPurchaseGroup: SubscriptionExperimentGroup,
)
