/*
 * Turns one category load effect into a short flow of result effects. When loading is needed and
 * the current state hides the favourite categories widget, it fetches loyalty achievements and
 * emits a loaded list of two months or a failure. Every other path ends with a loaded effect
 * carrying null.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedLoyaltyMonth
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AuthorizedAchievementsFlatMap(
    private val client: UserClient,
    private val states: Flow<AuthorizedState>,
) {
    suspend operator fun invoke(
        value: AuthorizedEffect.Categories.Load,
    ): Flow<AuthorizedEffect> = flow {
        // Both conditions must hold, and first() reads one state snapshot per load; otherwise no
        // request is made and only the null result below is emitted.
        if (value.needed && !states.first().showFavoriteCategoriesWidget) {
            val result = client.getLoyaltyAchievements()
            val data = result.data

            if (data != null) {
                emit(
                    AuthorizedEffect.Categories.Loaded(
                        listOf(
                            AuthorizedLoyaltyMonth(
                                data.monthNumber,
                                data.currentEmpty,
                            ),
                            AuthorizedLoyaltyMonth(
                                data.monthNumber,
                                data.nextEmpty,
                            ),
                        ),
                    ),
                )
                // Returning here keeps a successful load from also emitting the null result below.
                return@flow
            }

            // A failure is followed by an empty result
            emit(
                AuthorizedEffect.Categories.Failed(
                    result.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN),
                ),
            )
        }

        emit(AuthorizedEffect.Categories.Loaded(null))
    }
}
