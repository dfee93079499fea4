package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Decides whether the bonus-game card shows once the loyalty flags arrive: shown only for
 * non-pro new loyalty program members, hidden when loading loyalty failed.
 */
internal fun authorizedLoyaltyMiddleware(): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> =
    { effects, _ ->
        effects.transformLatest { effect ->
            when (effect) {
                is AuthorizedEffect.Loyalty.Loaded -> emit(
                    AuthorizedEffect.Categories.Load(
                        needed = !effect.loyalty.isProUser &&
                                effect.loyalty.isBonusGameEligible &&
                                effect.loyalty.isNewLoyaltyProgramMember,
                    ),
                )

                // A loyalty failure still triggers the categories load, with the bonus game
                // hidden, so categories never depend on loyalty succeeding. All other effects emit
                // nothing here.
                AuthorizedEffect.Loyalty.Failed -> emit(AuthorizedEffect.Categories.Load(needed = false))
                else -> Unit
            }
        }
    }
