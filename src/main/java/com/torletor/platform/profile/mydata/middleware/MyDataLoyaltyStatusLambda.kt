/*
 * Builds a middleware that picks the LoyaltyLoaded effects out of the effect stream and passes
 * each one's isMember flag to the loyalty status coordinator. It never reads the states flow.
 */
package com.torletor.platform.profile.mydata.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * A true tracksLinkCompletion becomes skipUpdates, and that turns off all coordinator updates.
 */
internal fun myDataUserMiddleware(
    tracksLinkCompletion: Boolean,
    coordinator: LoyaltyProgramStatusCoordinator,
): (Flow<*>, Flow<*>) -> Flow<MyDataEffect> = MyDataLoyaltyStatusLambda(tracksLinkCompletion, coordinator)

internal class MyDataLoyaltyStatusLambda(
    private val skipUpdates: Boolean,
    private val coordinator: LoyaltyProgramStatusCoordinator
) : (Flow<*>, Flow<*>) -> Flow<MyDataEffect> {
    override fun invoke(effects: Flow<*>, states: Flow<*>): Flow<MyDataEffect> {
        return if (skipUpdates) {
            emptyFlow()
        } else {
            effects
                .filterIsInstance<MyDataEffect.LoyaltyLoaded>()
                .onEach { coordinator.updateMemberStatus(it.isMember) }
                .emptyFlatMap()
        }
    }
}
