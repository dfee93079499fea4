/*
 * Loads the loyalty card through UserClient and turns the result into effects: one Loaded effect
 * when data is present, otherwise Failed followed by ShowError.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedLoyalty
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.UserClient

import kotlinx.coroutines.flow.FlowCollector

internal class LoyaltyLoadBlock(
    private val client: UserClient,
    private val usesBonusBalanceEndpoint: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<AuthorizedEffect>) {
        // The flag goes straight to the client; this block never branches on it itself.
        val result = client.getLoyaltyCard(usesBonusBalanceEndpoint)

        // Card fields are passed by position into AuthorizedLoyalty, Bonus and Stamps, so
        // reordering those constructor parameters could swap values without a compile error where
        // types match.
        result.data?.let { card ->
            collector.emit(
                AuthorizedEffect.Loyalty.Loaded(
                    AuthorizedLoyalty(
                        card.isProUser,
                        card.isBonusGameEligible,
                        card.isNewLoyaltyProgramMember,
                        AuthorizedLoyalty.Bonus(
                            card.bonusPoints,
                            card.bonusPointsToExpire,
                            card.bonusExpiration,
                            card.applicablePercent,
                        ),
                        AuthorizedLoyalty.Stamps(
                            card.stampsPoints,
                            card.stampsExpiration,
                        ),
                    ),
                ),
            )
            // Returning here keeps a successful load from also emitting the failure effects below.
            return
        }

        // Failed is always emitted before ShowError.
        collector.emit(AuthorizedEffect.Loyalty.Failed)
        // When the result has no failure, a ProfileFailure with reason UNKNOWN is built, so
        // ShowError always gets a value.
        collector.emit(
            AuthorizedEffect.ShowError(
                result.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN),
            ),
        )
    }
}
