/*
 * Holds either a waiting-area state or a user client, depending on which constructor was used. The
 * composable invoke draws SnowflakeWaitingAreaRedesign from the state, while the flow invoke
 * builds the loyalty registration profile middleware from the client.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composable

import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationProfileFilter
import com.torletor.kmp.profile.loyaltyregistration.middleware.LoyaltyRegistrationProfileFlatMapLatest
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.platform.orderstatus.OrderStatusViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal class StatusCardRedesignLambda4 private constructor(
    private val state: OrderStatusViewState.NonClickAreaViewState?,
    private val client: UserClient?,
) {

    constructor(state: OrderStatusViewState.NonClickAreaViewState) : this(state, null)

    constructor(client: UserClient) : this(null, client)

    @Composable
    operator fun invoke() {
        SnowflakeWaitingAreaRedesign(
            state = state!!,
        )
    }

    // Loyalty registration profile middleware over the action and state flows
    operator fun invoke(actions: Flow<*>, stateFlow: Flow<*>) =
        LoyaltyRegistrationProfileFilter(actions).transformLatest(
            LoyaltyRegistrationProfileFlatMapLatest(client!!)
        )
}
