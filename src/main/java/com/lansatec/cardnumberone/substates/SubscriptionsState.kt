/*
 * Immutable subscriptions state: not loading by default, with a SubscriptionsUser built from two
 * empty lists and null, and no error until a copy sets one.
 */
package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser

data class SubscriptionsState(
    val isLoading: Boolean = false,
    val subscriptionsUser: SubscriptionsUser = SubscriptionsUser(emptyList(), emptyList(), null),
    val error: BaseNetworkError? = null
)
