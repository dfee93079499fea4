/*
 * Turns push notifications that the screen container reports as handled into store effects. For a
 * notification whose action is a subscription purchase link, it emits PushHandled with a pid and
 * type taken from the link, and then SwipeRefresh. Other notifications produce nothing. The action
 * and state flows are not read.
 */
package lansatec.subscriptions.subscriptions.middleware

import android.net.Uri
import com.lansatec.core.push.PushDataRepository
import com.lansatec.subscriptions.Type
import com.lansatec.subscriptions.isSubscriptionPurchaseLink
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ObservePushMiddleware(
    private val pushRepository: PushDataRepository,
    private val handlerContainer: ScreenPushHandlerContainer
) : (Flow<*>, Flow<*>) -> Flow<SubscriptionsStore.Effect> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<SubscriptionsStore.Effect> =
        pushRepository.pushDataFlow
            .filter(handlerContainer::isHandledByScreen)
            .transformLatest { notification ->
                emitAll(
                    flow {
                        val action = notification.action
                        // Any action that is not a purchase link ends this inner flow without
                        // emitting.
                        if (action.isSubscriptionPurchaseLink().not()) return@flow
                        // The second-to-last path segment of the deeplink
                        val newPid = Uri.parse(action).pathSegments.let { it[it.size - 2] }
                        // The pid above comes from the path: for example, segments [x, 42, y] give
                        // "42".
                        val type = Type.fromDeeplink(action)
                        emit(
                            SubscriptionsStore.Effect.PushHandled(
                                newPid,
                                type
                            )
                        )
                        // This is emitted only after PushHandled. If a newer handled notification
                        // arrives first, transformLatest cancels this block.
                        emit(SubscriptionsStore.Effect.Subscriptions.SwipeRefresh)
                    }
                )
            }
}
