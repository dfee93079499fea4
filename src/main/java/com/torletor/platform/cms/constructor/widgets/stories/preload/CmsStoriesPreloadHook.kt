/*
 * Connects the generic widget preload host to the stories fullscreen pipeline and acts only for
 * HOME screens. onPreloadStarted claims the screen key in the coordinator's preloadLifecycle and
 * publishes PENDING. onPreloaded hands a Stories widget with a non-empty story list to the
 * coordinator's run, and otherwise ends the attempt. onPreloadTerminated ends it with failed
 * derived from the outcome. All three pass the request id as the preload id, which
 * CmsStoriesPreloadLifecycle compares against its map.
 */
package com.torletor.platform.cms.constructor.widgets.stories.preload

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadContext
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadHook
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadOutcome
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadRequest
import com.torletor.platform.cms.constructor.widgets.stories.page.CmsStoriesFullscreenCoordinator
import com.torletor.platform.inappstories.ScreenOverlayKey
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle
import javax.inject.Inject

/**
 * HOME-only hook live preload Stories.
 *
 * Thin adapter between generic host preload and stories pipeline coordinator.
 */
internal class CmsStoriesPreloadHook @Inject constructor(
    private val fullscreenCoordinator: CmsStoriesFullscreenCoordinator,
) : CmsWidgetPreloadHook {

    /** Регистрирует preload-контекст и сразу публикует PENDING. */
    override fun onPreloadStarted(
        request: CmsWidgetPreloadRequest,
    ) {
        val screenContext = request.screenContext
        // On non-HOME screens nothing is registered or published.
        if (screenContext.screenType != CmsScreenType.HOME) {
            return
        }
        val preloadLifecycle = fullscreenCoordinator.preloadLifecycle
        val key = ScreenOverlayKey(screenContext.stableKey())
        // Overwrites any id already stored for this key, so the older attempt's ownership checks
        // fail from now on.
        preloadLifecycle.activePreloads[key] = request.id
        preloadLifecycle.publish(
            screenOverlayKey = key,
            lifecycle = OverlayLifecycle.PENDING,
            isEmpty = false,
        )
    }

    /** Финализирует preload-контекст при завершении preload; ERROR считается ошибкой. */
    override fun onPreloadTerminated(
        request: CmsWidgetPreloadRequest,
        outcome: CmsWidgetPreloadOutcome,
    ) {
        val screenContext = request.screenContext
        if (screenContext.screenType != CmsScreenType.HOME) {
            return
        }
        // Only the ERROR outcome is reported as failed. Every other outcome ends the attempt as
        // not failed.
        fullscreenCoordinator.onPreloadTerminated(
            preloadId = request.id,
            context = screenContext,
            failed = outcome == CmsWidgetPreloadOutcome.ERROR,
        )
    }

    override suspend fun onPreloaded(
        context: CmsWidgetPreloadContext,
    ) {
        val request = context.request
        val screenContext = request.screenContext
        val preloadId = request.id

        if (screenContext.screenType != CmsScreenType.HOME) {
            return
        }

        // A widget of any type other than Stories ends the attempt as a failure.
        val stories = context.widget as? CmsConstructorWidget.Stories
        if (stories == null) {
            fullscreenCoordinator.onPreloadTerminated(
                preloadId = preloadId,
                context = screenContext,
                failed = true,
            )
            return
        }

        // An empty urlStories list ends the attempt as not failed, and run is not called.
        if (stories.state.urlStories.isEmpty()) {
            fullscreenCoordinator.onPreloadTerminated(
                preloadId = preloadId,
                context = screenContext,
                failed = false,
            )
            return
        }

        fullscreenCoordinator.run(
            preloadId = request.id,
            stories = stories,
            context = screenContext,
        )
    }
}
