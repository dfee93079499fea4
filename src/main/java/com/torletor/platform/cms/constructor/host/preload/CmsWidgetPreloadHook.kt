package com.torletor.platform.cms.constructor.host.preload

/**
 * Extension point for per-widget preload hooks.
 */
interface CmsWidgetPreloadHook {

    /**
     * Called when a preload for [request] is started.
     */
    fun onPreloadStarted(request: CmsWidgetPreloadRequest) = Unit

    /**
     * Called when the preload for [request] has ended with [outcome].
     */
    fun onPreloadTerminated(
        request: CmsWidgetPreloadRequest,
        outcome: CmsWidgetPreloadOutcome,
    ) = Unit

    /**
     * Called with the [context] of a preloaded widget.
     */
    suspend fun onPreloaded(context: CmsWidgetPreloadContext): Any?
}
