/*
 * Turns the effects and states flows into a flow of store effects by running a
 * NotificationsListLoadBlock inside a channel flow, whose producer scope receives everything the
 * block sends.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class ChannelFlowLambda(
    private val dispatcher: CoroutineDispatcher,
    private val client: NotificationsListClient,
) : (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> {
    override fun invoke(
        effects: Flow<NotificationsListStoreEffect>,
        states: Flow<NotificationsListState>,
    ): Flow<NotificationsListStoreEffect> {
        return channelFlow {
            // A new block is built each time the flow is collected, so each collector gets its own
            // started flag, request counter and active job.
            NotificationsListLoadBlock(
                effects = effects,
                states = states,
                dispatcher = dispatcher,
                client = client,
            ).run(this)
        }
    }
}
