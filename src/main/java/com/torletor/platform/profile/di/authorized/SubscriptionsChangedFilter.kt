/*
 * Keeps only subscription-change effects reporting no actual subscriptions, rejecting null or true
 * values and every other effect.
 */
package com.torletor.platform.profile.di.authorized

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

internal class SubscriptionsChangedFilter : (AuthorizedEffect) -> Boolean {
    override fun invoke(effect: AuthorizedEffect): Boolean =
        effect is AuthorizedEffect.SubscriptionsChanged && effect.hasActualSubscriptions == false
}
