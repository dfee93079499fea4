/*
 * Resets the middleware's shared processingBlock flag to false whenever a ClearBlock effect
 * arrives; the effect's own contents are never read.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

@Suppress("SuspendFunWithFlowReturnType")
internal class ClearBlockHandler(
    private val middleware: LoadBlocksMiddleware,
) : suspend (StartPageEffect.ClearBlock) -> Unit {
    override suspend fun invoke(effect: StartPageEffect.ClearBlock) {
        middleware.processingBlock.set(false)
    }
}
