package com.torletor.platform.overlay.orchestrator

/**
 * Spec одного оверлея.
 *
 * Возвращает [OverlayCandidate] с пометкой lifecycle и blocking либо null.
 */
fun interface OverlaySpec<OverlayContext> {

    /**
     * Return null when this overlay should not be offered in this context.
     */
    fun evaluate(context: OverlayContext): OverlayCandidate?
}
