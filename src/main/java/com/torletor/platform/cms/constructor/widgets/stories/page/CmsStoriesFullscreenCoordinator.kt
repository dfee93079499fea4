/*
 * Runs one fullscreen in-app story attempt for a CMS stories widget and reports how it ended. run
 * checks that the preload id is still the active one for the screen, then prepareAndShow
 * initializes the SDK, checks the id again, and loads a candidate. show waits for the lifecycle's
 * permission, opens a reader session, and consume forwards session events to the event handler
 * until a terminal one arrives. Each outcome maps to a CmsStoriesPreloadResult passed to
 * preloadLifecycle.finish.
 */
package com.torletor.platform.cms.constructor.widgets.stories.page

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.inappstories.ScreenOverlayKey
import com.torletor.platform.inappstories.fullscreen.FullScreenLoadResult
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCase
import com.torletor.platform.inappstories.initialization.InAppStoryInitializationParams
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer
import com.torletor.platform.inappstories.model.InAppStoryPayload
import com.torletor.platform.inappstories.reader.FullScreenSession
import com.torletor.platform.inappstories.reader.FullScreenShowEvent
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator

import java.util.concurrent.CancellationException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * getCardNumber is read on each SDK initialization, and a null card number is passed as an empty
 * string.
 */
internal class CmsStoriesFullscreenCoordinator(
    private val sdkInitializer: InAppStorySdkInitializer,
    private val loadFullScreen: LoadFullScreenUseCase,
    private val readerCoordinator: InAppStoryReaderCoordinator,
    internal val preloadLifecycle: CmsStoriesPreloadLifecycle,
    private val authStatusDataSource: AuthStatusDataSource,
    private val getCardNumber: () -> String?,
    private val eventHandler: CmsStoriesFullscreenEventHandler,
    private val logger: LentaLogger,
) {

    suspend fun run(
        preloadId: Long,
        stories: CmsConstructorWidget.Stories,
        context: CmsScreenContext,
    ) {
        // Only proceed while this preload is still the active one for the screen.
        if (preloadLifecycle.activePreloads[ScreenOverlayKey(context.stableKey())] != preloadId) {
            // A stale preload returns without calling finish, so nothing is reported for it here.
            return
        }
        // Any error from the show path is reported as FAILED instead of being rethrown.
        try {
            val outcome = prepareAndShow(preloadId, stories, context)
            val result = when (outcome) {
                ShowOutcome.Empty -> CmsStoriesPreloadResult.EMPTY
                ShowOutcome.Failed -> CmsStoriesPreloadResult.FAILED
                ShowOutcome.Skipped -> CmsStoriesPreloadResult.SKIPPED
                is ShowOutcome.Completed -> {
                    // Completed(false) covers a show that was not allowed or a session ending in
                    // AlreadyShown, Failed or Cancelled; these count as SKIPPED, not FAILED.
                    if (outcome.wasShown) CmsStoriesPreloadResult.SHOWN else CmsStoriesPreloadResult.SKIPPED
                }
            }
            preloadLifecycle.finish(preloadId, context, result)
        } catch (cause: CancellationException) {
            preloadLifecycle.finish(preloadId, context, CmsStoriesPreloadResult.SKIPPED)
            throw cause
        } catch (cause: Throwable) {
            logger.logError(cause)
            preloadLifecycle.finish(preloadId, context, CmsStoriesPreloadResult.FAILED)
        }
    }

    /**
     * Reports a preload that ended outside run. failed=true gives FAILED, and anything else gives
     * SKIPPED.
     */
    fun onPreloadTerminated(
        preloadId: Long,
        context: CmsScreenContext,
        failed: Boolean,
    ) {
        val result = if (failed) CmsStoriesPreloadResult.FAILED else CmsStoriesPreloadResult.SKIPPED
        preloadLifecycle.finish(preloadId, context, result)
    }

    suspend fun prepareAndShow(
        preloadId: Long,
        stories: CmsConstructorWidget.Stories,
        context: CmsScreenContext,
    ): ShowOutcome {
        if (!initializeSdk(stories)) {
            return ShowOutcome.Failed
        }
        // The check is repeated because awaitReady can suspend for up to 2,000 ms, and in that
        // time another preload may have replaced this one for the same screen key.
        if (preloadLifecycle.activePreloads[ScreenOverlayKey(context.stableKey())] != preloadId) {
            return ShowOutcome.Skipped
        }
        return when (val loadResult = loadFullScreen.invoke()) {
            is FullScreenLoadResult.Candidate -> ShowOutcome.Completed(
                wasShown = show(preloadId, context, loadResult.payload),
            )
            is FullScreenLoadResult.Empty -> ShowOutcome.Empty
            is FullScreenLoadResult.Skipped -> ShowOutcome.Skipped
            is FullScreenLoadResult.Failed -> ShowOutcome.Failed
        }
    }

    /**
     * Passes the card number, the widget's tags and the auth state to ensureInitialized, then
     * returns awaitReady's answer for the 2,000 ms limit. A false result makes prepareAndShow
     * return Failed.
     */
    suspend fun initializeSdk(stories: CmsConstructorWidget.Stories): Boolean {
        sdkInitializer.ensureInitialized(
            InAppStoryInitializationParams(
                getCardNumber().orEmpty(),
                stories.state.tags,
                authStatusDataSource.isAuthorized(),
            ),
        )
        return sdkInitializer.awaitReady(SDK_READY_TIMEOUT_MILLIS)
    }

    suspend fun show(
        preloadId: Long,
        context: CmsScreenContext,
        payload: InAppStoryPayload,
    ): Boolean {
        // If display is not allowed, no session is opened and the result is false, which run
        // reports as SKIPPED.
        if (!preloadLifecycle.awaitAllowed(preloadId, context)) {
            return false
        }
        var session: FullScreenSession? = null
        try {
            session = readerCoordinator.show(payload)
            return consume(session, payload)
        } finally {
            // NonCancellable lets close finish even when the coroutine is being cancelled. session
            // stays null if readerCoordinator.show threw, so there is nothing to close.
            withContext(NonCancellable) {
                session?.close()
            }
        }
    }

    suspend fun consume(
        session: FullScreenSession,
        payload: InAppStoryPayload,
    ): Boolean {
        // first runs the handler for every event, including the terminal one, and stops at the
        // first event whose isTerminal is true. If the flow ends with no terminal event, first
        // throws NoSuchElementException, and run reports that as FAILED.
        val result = session.events.first { event ->
            when (event) {
                FullScreenShowEvent.Opened ->
                    eventHandler.handle(payload)

                is FullScreenShowEvent.Shown ->
                    eventHandler.widgetAnalytics.inAppFullScreenShown(
                        payload.bannerId,
                        payload.title.orEmpty(),
                    )

                is FullScreenShowEvent.Clicked ->
                    eventHandler.handleClick(payload, event)

                is FullScreenShowEvent.Closed ->
                    eventHandler.handleClosed(payload, event.closeType)

                FullScreenShowEvent.AlreadyShown,
                FullScreenShowEvent.Failed,
                FullScreenShowEvent.Cancelled -> Unit
            }
            event.isTerminal
        }
        // Any terminal event other than these three, such as a close, counts as shown.
        return when (result) {
            is FullScreenShowEvent.AlreadyShown,
            is FullScreenShowEvent.Failed,
            is FullScreenShowEvent.Cancelled -> false

            else -> true
        }
    }

    /**
     * Completed carries whether a session really reached a shown-type end. The other three
     * outcomes map directly to EMPTY, FAILED and SKIPPED in run.
     */
    sealed interface ShowOutcome {
        data class Completed(val wasShown: Boolean) : ShowOutcome

        data object Empty : ShowOutcome

        data object Failed : ShowOutcome

        data object Skipped : ShowOutcome
    }

    private companion object {
        /**
         * How long initializeSdk waits for the SDK to become ready, in milliseconds.
         */
        const val SDK_READY_TIMEOUT_MILLIS = 2_000L
    }
}
