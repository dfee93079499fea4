/*
 * Requests the partial entry place only when the subscription-entry experiment is on and the
 * runtime reports no actual subscriptions.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.platform.profile.di.ProfileDependencies

fun shouldRequestAuthorizedProfileEntryPlace(dependencies: ProfileDependencies): Boolean {
    // A null runtime or value gives null, which is not false, so the function returns false.
    val hasActualSubscriptions = dependencies.subscriptionStatusRuntime?.hasActualSubscriptions?.value
    if (!dependencies.togglesRepository.expSubscriptionEntryProfile()) {
        return false
    }
    return hasActualSubscriptions == false
}
