/*
 * Builds the notification center features, the enable-notifications invitation and the list, over
 * the scope that parentScope returns at each create call. Each feature gets its own child scope
 * from screenScope. Each createModel call nests a further child scope under the feature scope for
 * its model. Closing a feature therefore cancels every model created from it, while one failing
 * model leaves its siblings alone. A model is built from StoreData: middlewares, initial state,
 * reducer and dispatchers, taken from a store factory that the feature creates once.
 */
package com.torletor.kmp.notifications

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.notifications.list.middleware.notificationsListAnalyticsMiddleware
import com.torletor.kmp.notifications.list.middleware.notificationsListInteractionCompletion
import com.torletor.kmp.notifications.list.middleware.notificationsListInteractionEffect
import com.torletor.kmp.notifications.list.middleware.notificationsListMiddleware
import com.torletor.kmp.notifications.list.middleware.notificationsListVisibilityMiddleware
import com.torletor.kmp.notifications.list.middleware.notificationsPermissionMiddleware
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListConfig
import com.torletor.kmp.notifications.list.mvi.NotificationsListModelImpl
import com.torletor.kmp.notifications.list.mvi.NotificationsListPlatformMiddleware
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreFactory
import com.torletor.kmp.notifications.list.mvi.notificationsListBridge
import com.torletor.kmp.notifications.list.reducer.NotificationsListReducer
import com.torletor.kmp.notifications.permissioneducation.middleware.permissionEducationAnalyticsMiddleware
import com.torletor.kmp.notifications.permissioneducation.middleware.permissionEducationMiddleware
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationAnalyticSource
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationModelImpl
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationPlatformMiddleware
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationState
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStoreFactory
import com.torletor.kmp.notifications.permissioneducation.mvi.permissionEducationPlatformBridge
import com.torletor.kmp.notifications.permissioneducation.reducer.PermissionEducationReducer
import com.torletor.platform.notifications.di.list.NotificationsListDeps
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Фабрика фич центра уведомлений поверх scope'а, который отдаёт [parentScope].
 * Каждая фича живёт в дочернем scope'е, отменяемом через `close()`.
 */
public fun createNotificationsFactory(
    parentScope: () -> CoroutineScope,
    analytics: Analytics,
    logger: LentaLogger,
): NotificationsFactory = object : NotificationsFactory {

    // parentScope() is called here, not when the factory is built. If the scope it returns has a
    // Job that is no longer active, screenScope throws IllegalStateException.
    override fun createEnable(): EnableNotificationsFeature {
        val scope = screenScope(parentScope().coroutineContext)
        // There is one factory per feature, shared by every model it creates. Only its analytics,
        // logger and dispatchers are read.
        val factory = PermissionEducationStoreFactory(analytics, logger)
        return object : EnableNotificationsFeature {
            override fun createModel(
                source: PermissionEducationAnalyticSource,
                platformMiddlewares: Set<PermissionEducationPlatformMiddleware>,
            ): PermissionEducationModelImpl {
                // The model scope is a child of the feature scope. After close(), the check in
                // screenScope fails, so createModel throws instead of building a model in a
                // cancelled scope.
                val modelScope = screenScope(scope.coroutineContext)
                // The built-in middlewares come first, then each platform middleware wrapped by
                // the bridge. The resulting set keeps this order and drops any entry equal to one
                // already present.
                val middlewares = setOf(
                    permissionEducationAnalyticsMiddleware(factory.analytics),
                    permissionEducationMiddleware(),
                ) + platformMiddlewares.map { permissionEducationPlatformBridge(it) }
                val state = PermissionEducationState(true, source, false, null)
                val data = StoreData(
                    middlewares,
                    state,
                    emptyList(),
                    factory.logger,
                    PermissionEducationReducer,
                    factory.dispatchers,
                    { _, _ -> },
                )
                return PermissionEducationModelImpl(modelScope, data)
            }

            override fun close() {
                // Cancels the feature's SupervisorJob and with it every model scope below it, but
                // not parentScope. A second call does nothing, because cancelling a cancelled Job
                // has no effect.
                scope.coroutineContext[Job]?.cancel()
            }
        }
    }

    // Built the same way as createEnable. The clients and read completion from deps go into a
    // factory that every model of this feature reuses.
    override fun createList(deps: NotificationsListDeps): NotificationsListFeature {
        val scope = screenScope(parentScope().coroutineContext)
        val factory = NotificationsListStoreFactory(
            deps.client,
            deps.readClient,
            analytics,
            deps.readCompletion,
            logger,
        )
        return object : NotificationsListFeature {
            override fun createModel(
                config: NotificationsListConfig,
                platformMiddlewares: Set<NotificationsListPlatformMiddleware>,
            ): NotificationsListModelImpl {
                val modelScope = screenScope(scope.coroutineContext)
                val permissionMiddleware = notificationsPermissionMiddleware()
                val analyticsMiddleware = notificationsListAnalyticsMiddleware(analytics)
                // The same io dispatcher serves list loading and the read effect.
                val io = factory.dispatchers.io
                val listMiddleware = notificationsListMiddleware(factory.client, io)
                val interactionMiddleware = notificationsListVisibilityMiddleware(factory.dispatchers.default)
                // This map exists once per model. Its instance is shared between the interaction
                // effect and the completion handler, so whatever entries it holds when the model's
                // Job finishes are what the handler receives.
                val pendingReads = LinkedHashMap<Long, NotificationItem>()
                // screenScope always adds a SupervisorJob, so this only narrows the type.
                val modelJob = requireNotNull(modelScope.coroutineContext[Job])
                // The handler runs whether the job completes or is cancelled, including through
                // close() on the feature.
                modelJob.invokeOnCompletion(notificationsListInteractionCompletion(pendingReads))
                // A mutable long cell that starts at 0. The interaction effect holds it by
                // reference, so updates persist across that effect's invocations for this model.
                val lastReadAt = Ref.LongRef()
                val middlewares = setOf(
                    permissionMiddleware,
                    analyticsMiddleware,
                    listMiddleware,
                    interactionMiddleware,
                    notificationsListInteractionEffect(
                        io,
                        lastReadAt,
                        pendingReads,
                        factory.readClient,
                        factory.readCompletion,
                        logger,
                    ),
                ) + platformMiddlewares.map { notificationsListBridge(it) }
                // Only initialSection and entrySource come from config. Every other field is
                // passed as a fixed literal.
                val state = NotificationsListState(
                    emptyList(),
                    config.initialSection,
                    false,
                    null,
                    false,
                    null,
                    false,
                    0,
                    0L,
                    emptySet(),
                    emptySet(),
                    config.entrySource,
                    null,
                    false,
                )
                // A null result from NotificationsListReducer keeps the current state. For
                // example, an effect the reducer returns null for leaves the state unchanged
                // instead of nulling it.
                val data = StoreData(
                    middlewares,
                    state,
                    emptyList(),
                    logger,
                    { effect, state -> NotificationsListReducer(effect, state) ?: state },
                    factory.dispatchers,
                )
                return NotificationsListModelImpl(modelScope, data)
            }

            override fun close() {
                // Cancels the list feature scope and every list model scope created under it.
                scope.coroutineContext[Job]?.cancel()
            }
        }
    }
}

/** Дочерний scope с собственным SupervisorJob под [context] на главном диспетчере. */
private fun screenScope(context: CoroutineContext): CoroutineScope {
    // If the context has no Job, SupervisorJob(null) becomes a root job that only close() or a
    // failure can end.
    val parentJob = context[Job]
    // A cancelled or completing parent Job is inactive and throws here with this message, so no
    // scope is ever attached to a parent that is already ending.
    check(parentJob == null || parentJob.isActive) { "Владелец фичи закрыт" }
    // SupervisorJob keeps one failing child from cancelling siblings or the parent.
    // Dispatchers.Main.immediate replaces any dispatcher in [context].
    return CoroutineScope(context + SupervisorJob(context[Job]) + Dispatchers.Main.immediate)
}
