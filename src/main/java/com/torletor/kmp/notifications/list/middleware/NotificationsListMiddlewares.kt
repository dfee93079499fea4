package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun notificationsListMiddleware(
    client: NotificationsListClient,
    dispatcher: CoroutineDispatcher,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    ChannelFlowLambda(dispatcher, client)

internal fun notificationsListInteractionEffect(
    dispatcher: CoroutineDispatcher,
    nextCopyRequestId: Ref.LongRef,
    pendingCopies: MutableMap<Long, NotificationItem>,
    readClient: NotificationsReadClient,
    readCompletion: NotificationsReadCompletion,
    logger: LentaLogger,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effects, states ->
        channelFlow {
            NotificationsListChannelProducer(
                effects,
                dispatcher,
                nextCopyRequestId,
                pendingCopies,
                states,
                readClient,
                readCompletion,
                logger,
            ).produce(this)
        }
    }

internal fun notificationsListInteractionCompletion(
    pendingCopies: MutableMap<Long, NotificationItem>,
): (Throwable?) -> Unit = { pendingCopies.clear() }
