/*
 * Tracks which preload attempt currently owns each screen's overlay key and publishes gate
 * snapshots for that key to the ScreenOverlayBridge. CmsStoriesPreloadHook stores the attempt id
 * in activePreloads and publishes PENDING. awaitAllowed then publishes READY, waits for the bridge
 * and publishes ACTIVE. finish publishes the final lifecycle and drops the entry. Each step first
 * checks that the map still holds the caller's id. A newer attempt on the same screen therefore
 * silences an older one.
 */
package com.torletor.platform.cms.constructor.widgets.stories.page

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.inappstories.ScreenOverlayBridge
import com.torletor.platform.inappstories.ScreenOverlayKey
import com.torletor.platform.inappstories.StoriesOverlayMeta
import com.torletor.platform.overlay.orchestrator.OverlayGateSnapshot
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle
import com.torletor.platform.overlay.orchestrator.OverlayReadiness
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Публикация readiness stories preload в [ScreenOverlayBridge].
 */
internal class CmsStoriesPreloadLifecycle @Inject constructor(
    private val screenOverlayBridge: ScreenOverlayBridge,
    private val logger: LentaLogger,
) {

    /**
     * Maps a screen's stable overlay key to the id of the attempt that owns it. Entries are
     * removed only in finish, and only while the id still matches.
     */
    internal val activePreloads = ConcurrentHashMap<ScreenOverlayKey, Long>()

    /** Публикует READY, ждёт разрешения шлюза и публикует ACTIVE, если preload всё ещё актуален. */
    internal suspend fun awaitAllowed(
        preloadId: Long,
        screenContext: CmsScreenContext,
    ): Boolean {
        val key = ScreenOverlayKey(screenContext.stableKey())

        // Returns false before publishing anything if the key is absent or owned by another
        // attempt. For example, a stored id of 7 with a preloadId of 6 returns false.
        if (activePreloads[key] != preloadId) {
            return false
        }

        publish(
            screenOverlayKey = key,
            lifecycle = OverlayLifecycle.READY,
            isEmpty = false,
        )
        // Suspends until the bridge allows this key. During the wait the entry may be replaced or
        // removed, so ownership is checked again afterwards.
        screenOverlayBridge.awaitAllowed(key)

        if (activePreloads[key] != preloadId) {
            return false
        }

        publish(
            screenOverlayKey = key,
            lifecycle = OverlayLifecycle.ACTIVE,
            isEmpty = false,
        )

        return true
    }

    /** Завершает attempt и снимает контекст после публикации финального readiness. */
    internal fun finish(
        preloadId: Long,
        screenContext: CmsScreenContext,
        result: CmsStoriesPreloadResult,
    ) {
        val key = ScreenOverlayKey(screenContext.stableKey())

        if (activePreloads[key] != preloadId) {
            return
        }

        // Only SHOWN maps to DONE. EMPTY, SKIPPED and FAILED all become SKIPPED and are told apart
        // by the isEmpty flag or by FAILED readiness.
        val lifecycle = when (result) {
            CmsStoriesPreloadResult.SHOWN -> OverlayLifecycle.DONE
            CmsStoriesPreloadResult.EMPTY -> OverlayLifecycle.SKIPPED
            CmsStoriesPreloadResult.SKIPPED -> OverlayLifecycle.SKIPPED
            CmsStoriesPreloadResult.FAILED -> OverlayLifecycle.SKIPPED
        }

        when (result) {
            CmsStoriesPreloadResult.EMPTY -> {
                publish(
                    screenOverlayKey = key,
                    lifecycle = lifecycle,
                    isEmpty = true,
                )
            }
            // FAILED skips publish so the snapshot can carry FAILED readiness. The log line keeps
            // publish's format and adds the readiness.
            CmsStoriesPreloadResult.FAILED -> {
                logger.logDebug(
                    tag = "CmsStoriesFullscreen",
                    message = "overlay=$lifecycle isEmpty=false readiness=${OverlayReadiness.FAILED}",
                )
                screenOverlayBridge.update(
                    key = key,
                    gate = OverlayGateSnapshot(
                        lifecycle = lifecycle,
                        meta = StoriesOverlayMeta(isStoryListEmpty = false),
                        readiness = OverlayReadiness.FAILED,
                    ),
                )
            }
            CmsStoriesPreloadResult.SKIPPED -> {
                publish(
                    screenOverlayKey = key,
                    lifecycle = lifecycle,
                    isEmpty = false,
                )
            }
            CmsStoriesPreloadResult.SHOWN -> {
                publish(
                    screenOverlayKey = key,
                    lifecycle = lifecycle,
                    isEmpty = false,
                )
            }
        }

        // The two-argument remove deletes the entry only if it still maps to preloadId. An id
        // written meanwhile by a newer attempt stays in place.
        activePreloads.remove(key, preloadId)
    }

    /**
     * Logs the transition and pushes a snapshot with no explicit readiness. It does not check
     * activePreloads, so callers must do the ownership check.
     */
    internal fun publish(
        screenOverlayKey: ScreenOverlayKey,
        lifecycle: OverlayLifecycle,
        isEmpty: Boolean,
    ) {
        logger.logDebug(
            tag = "CmsStoriesFullscreen",
            message = "overlay=$lifecycle isEmpty=$isEmpty",
        )
        screenOverlayBridge.update(
            key = screenOverlayKey,
            gate = OverlayGateSnapshot(
                lifecycle = lifecycle,
                meta = StoriesOverlayMeta(isStoryListEmpty = isEmpty),
            ),
        )
    }
}
