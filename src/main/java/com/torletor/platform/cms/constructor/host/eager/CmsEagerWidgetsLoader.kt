/*
 * Waits until the host state allows ensuring widgets, then builds one preload attempt per
 * descriptor and tells hooks that their preloads have started. After that, it loads every widget
 * in its own child coroutine under a supervisor scope. Each load asks the coordinator to ensure
 * the widget by a route, then waits on the widgets store until the entry settles. A started
 * attempt with a hook then gets either onPreloaded with the content or onPreloadTerminated with
 * HIDDEN, ERROR, MISSING or CANCELLED. Hook exceptions are logged instead of thrown, so one faulty
 * hook or widget does not stop the others.
 */
package com.torletor.platform.cms.constructor.host.eager

import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.core.models.structure.widgetInstanceId
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.canEnsureWidgets
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadContext
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadHook
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadOutcome
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadRequest
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicLong

/**
 * Preloads regular widgets once the host state allows ensuring widgets.
 */
internal class CmsEagerWidgetsLoader(
    private val coordinator: CmsConstructorCoordinator,
    widgetsStore: CmsConstructorWidgetsStore,
    private val ensureRouteFactories: Map<WidgetType, CmsWidgetEnsureRouteFactory>,
    private val preloadHooks: Map<WidgetType, CmsWidgetPreloadHook>,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger,
) {

    /**
     * The store is only read here, through its reader view.
     */
    private val widgetsReader: CmsConstructorWidgetsReader = widgetsStore

    /** Запускает предзагрузку обычных виджетов отдельными дочерними coroutine. */
    suspend fun preload(
        hostStates: StateFlow<CmsConstructorHostState>,
        descriptors: List<CmsConstructorWidgetDescriptor>,
        screenContext: CmsScreenContext,
        widgetPositionsByRelationId: Map<Int, Int>,
    ) {
        // Suspends until the first state that allows ensuring widgets. A StateFlow replays its
        // current value, so this returns at once if the host already allows it.
        hostStates.first { it.canEnsureWidgets() }
        // Хук получает только первый виджет каждого типа.
        val hookedTypes = mutableSetOf<WidgetType>()
        // Only the first descriptor of each type gets that type's hook, because add returns false
        // for a type already seen. For types A, B, A, the second A gets a null hook and loads
        // without callbacks. A relation id missing from the positions map gives widgetPosition 1.
        val preloadAttempts = descriptors.map { descriptor ->
            val preloadHook = preloadHooks[descriptor.type].takeIf { hookedTypes.add(descriptor.type) }
            PreloadAttempt(
                descriptor = descriptor,
                hook = preloadHook,
                request = CmsWidgetPreloadRequest(
                    id = PRELOAD_IDS.incrementAndGet(),
                    widgetInstanceId = descriptor.widgetInstanceId(),
                    screenContext = screenContext.copy(
                        params = screenContext.params +
                            mapOf("widgetPosition" to (widgetPositionsByRelationId[descriptor.relationId] ?: 1)),
                    ),
                ),
            )
        }
        // Every onPreloadStarted call runs in order before any load begins, so a hook sees the
        // start before any terminal callback for that request.
        val startedAttempts = startAttempts(preloadAttempts)
        // supervisorScope keeps one failing child from cancelling its siblings, and preload
        // returns only after every child has finished.
        supervisorScope {
            startedAttempts.forEach { attempt ->
                launch {
                    try {
                        preloadWidget(attempt, hostStates)
                    } catch (exception: CancellationException) {
                        // Reports CANCELLED under NonCancellable so the report still runs in a
                        // cancelled coroutine, then rethrows so the cancellation keeps
                        // propagating.
                        withContext(NonCancellable) { terminateAfterCancellation(attempt) }
                        throw exception
                    } catch (exception: Throwable) {
                        // Any other failure is logged and reported as ERROR rather than thrown, so
                        // the child completes normally.
                        logger.logError(exception)
                        terminateSafely(attempt, CmsWidgetPreloadOutcome.ERROR)
                    }
                }
            }
        }
    }

    /** Загружает один eager-виджет и перед уведомлением хука повторно проверяет состояние хоста. */
    private suspend fun preloadWidget(
        attempt: PreloadAttempt,
        hostStates: StateFlow<CmsConstructorHostState>,
    ) {
        val (descriptor, _, request) = attempt
        // The host state may have changed since the wait in preload, so each child checks it again
        // before loading.
        if (!hostStates.value.canEnsureWidgets()) {
            terminateSafely(attempt, CmsWidgetPreloadOutcome.MISSING)
            return
        }
        val widgetInstanceId = request.widgetInstanceId
        // Uses the route factory registered for the widget type when there is one, otherwise a
        // default route built from the relation id and type.
        val route = ensureRouteFactories[descriptor.type]
            ?.create(descriptor.type, descriptor.relationId, request.screenContext)
            ?: CmsDefaultRoute(relationId = descriptor.relationId, widgetType = descriptor.type)
        // A failed ensure ends the attempt as ERROR. On success, the outcome is read from the
        // store below.
        when (val ensureResult = coordinator.ensureWidgetByRoute(route, widgetInstanceId)) {
            is NetworkResult.Error -> {
                logger.logWarning(
                    tag = "CmsEagerWidgetsLoader",
                    message = "Не удалось заранее загрузить виджет $widgetInstanceId: ${ensureResult.error}",
                    t = ensureResult.originalThrowable,
                )
                terminateSafely(attempt, CmsWidgetPreloadOutcome.ERROR)
                return
            }

            is NetworkResult.Success<*, *> -> Unit
        }
        val storedEntry = widgetsReader.get(widgetInstanceId)
        // Takes the current entry if it has already settled. Otherwise it suspends on the store
        // stream until a Content, Error or Hidden entry appears, skipping null, Initializing and
        // Loading.
        val finalEntry = if (storedEntry?.isTerminal() == true) {
            storedEntry
        } else {
            widgetsReader.stream(widgetInstanceId).first { it?.isTerminal() == true }
        }
        // Content still ends as MISSING if the host no longer allows ensuring widgets at this
        // point. Hidden maps to HIDDEN, Error maps to ERROR, and anything else maps to MISSING.
        if (finalEntry !is CmsWidgetStoreEntry.Content || !hostStates.value.canEnsureWidgets()) {
            val outcome = when (finalEntry) {
                CmsWidgetStoreEntry.Hidden -> CmsWidgetPreloadOutcome.HIDDEN
                is CmsWidgetStoreEntry.Error -> CmsWidgetPreloadOutcome.ERROR
                else -> CmsWidgetPreloadOutcome.MISSING
            }
            terminateSafely(attempt, outcome)
            return
        }
        notifyPreloadedSafely(attempt, CmsWidgetPreloadContext(request, finalEntry.contentWidget))
    }

    /**
     * Calls onPreloadStarted for each attempt in order. If a hook throws, it is sent ERROR and its
     * attempt stays in the list with a null hook, so the widget still loads but that hook gets no
     * more callbacks for it. On cancellation, the current attempt and every attempt started before
     * it are reported CANCELLED, then the exception is rethrown. Later attempts are never
     * reported.
     */
    private suspend fun startAttempts(attempts: List<PreloadAttempt>): List<PreloadAttempt> {
        val startedAttempts = mutableListOf<PreloadAttempt>()
        attempts.forEach { attempt ->
            try {
                attempt.hook?.onPreloadStarted(attempt.request)
                startedAttempts += attempt
            } catch (exception: CancellationException) {
                (listOf(attempt) + startedAttempts).forEach { pendingAttempt ->
                    withContext(NonCancellable) {
                        terminateAfterCancellation(pendingAttempt)
                    }
                }
                throw exception
            } catch (exception: Throwable) {
                logger.logError(exception)
                terminateSafely(attempt, CmsWidgetPreloadOutcome.ERROR)
                startedAttempts += attempt.copy(hook = null)
            }
        }
        return startedAttempts
    }

    /**
     * If onPreloaded throws, the error is logged and followed by an ERROR termination for the same
     * request. Cancellation passes through untouched.
     */
    private suspend fun notifyPreloadedSafely(
        attempt: PreloadAttempt,
        context: CmsWidgetPreloadContext,
    ) {
        try {
            attempt.hook?.onPreloaded(context)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            logger.logError(exception)
            terminateSafely(attempt, CmsWidgetPreloadOutcome.ERROR)
        }
    }

    /**
     * Delivers a terminal outcome to the hook. Hook exceptions are logged and swallowed, except
     * cancellation, which is rethrown.
     */
    private suspend fun terminateSafely(
        attempt: PreloadAttempt,
        outcome: CmsWidgetPreloadOutcome,
    ) {
        try {
            attempt.hook?.onPreloadTerminated(attempt.request, outcome)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            logger.logError(exception)
        }
    }

    /**
     * Unlike terminateSafely, this catches every Throwable including CancellationException. Its
     * callers are already handling a cancellation and rethrow their own exception afterwards.
     */
    private suspend fun terminateAfterCancellation(attempt: PreloadAttempt) {
        try {
            attempt.hook?.onPreloadTerminated(attempt.request, CmsWidgetPreloadOutcome.CANCELLED)
        } catch (exception: Throwable) {
            logger.logError(exception)
        }
    }

    /**
     * Holds a descriptor, the hook chosen for it (null when its type already had a hook or none is
     * registered) and its request.
     */
    private data class PreloadAttempt(
        val descriptor: CmsConstructorWidgetDescriptor,
        val hook: CmsWidgetPreloadHook?,
        val request: CmsWidgetPreloadRequest,
    )

    private companion object {
        /**
         * Shared by every loader instance, so request ids increase across the process.
         * incrementAndGet on 0 gives the first id as 1.
         */
        val PRELOAD_IDS = AtomicLong(0L)
    }
}

/** Whether the store has settled on a widget (content, error, or hidden). */
internal fun CmsWidgetStoreEntry?.isTerminal(): Boolean = when (this) {
    is CmsWidgetStoreEntry.Content,
    is CmsWidgetStoreEntry.Error,
    CmsWidgetStoreEntry.Hidden -> true
    // A null entry counts as unsettled, so waits continue past an absent entry.
    null,
    is CmsWidgetStoreEntry.Initializing,
    is CmsWidgetStoreEntry.Loading -> false
}

/** Suspends until [entries] emits an entry the store has settled on. */
internal suspend fun awaitTerminal(entries: Flow<CmsWidgetStoreEntry?>) {
    // Returns at the first settled entry. If the flow completes without one, first throws
    // NoSuchElementException.
    entries.first { it.isTerminal() }
}
