/*
 * Outcome of an entry load: success with possibly null user data, error with optional network
 * error, or guest skipped.
 */
package com.lansatec.subscriptions.entry

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entity.SubscriptionsUser

sealed interface SubscriptionEntryLoadResult {

    data class Success(val subscriptionsUser: SubscriptionsUser?) : SubscriptionEntryLoadResult

    data class Error(val error: BaseNetworkError?) : SubscriptionEntryLoadResult

    data object GuestSkipped : SubscriptionEntryLoadResult
}
