/*
 * Defines the recent-order-status effects: a singleton Get with no data, and Fetched, which
 * carries a list of statuses. Fetched compares, hashes and prints by that list alone, so two
 * Fetched with equal lists are equal.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.cart.entity.order.RecentOrderStatus

internal sealed interface RecentOrdersStatusesEffect : HomeEffect {
    data object Get : RecentOrdersStatusesEffect

    class Fetched(
        val statuses: List<RecentOrderStatus>,
    ) : RecentOrdersStatusesEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fetched) return false

            if (statuses != other.statuses) return false

            return true
        }

        override fun hashCode(): Int {
            return statuses.hashCode()
        }

        override fun toString(): String {
            return "Fetched(statuses=$statuses)"
        }
    }
}
