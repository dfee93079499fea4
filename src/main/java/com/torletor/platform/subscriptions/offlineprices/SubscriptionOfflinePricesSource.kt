/*
 * Supplies, on demand, the current snapshot of the offline-prices config and its experiment
 * groups.
 */
package com.torletor.platform.subscriptions.offlineprices

/** Источник текущего снимка. */
public interface SubscriptionOfflinePricesSource {
    public fun current(): SubscriptionOfflinePricesSnapshot
}
