/*
 * Turns analytic effects from the screen's effect stream into calls on the analytics object,
 * adding the page id, delivery type or alias from the screen arguments where an event needs them.
 * Effects of other kinds are dropped by the type filter. Each analytic effect is reported as it
 * passes, and the result then goes through emptyFlatMap.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.actionpreview.ActionPreviewAnalytics
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Implements the function type, so it is invoked directly with the effect and state streams; only
 * the effect stream is read.
 */
internal class AnalyticMiddleware(
    private val actionPreviewAnalytics: ActionPreviewAnalytics,
    private val args: ActionPreviewArguments
) : (Flow<ActionPreviewEffect>, Flow<*>) -> Flow<ActionPreviewEffect> {
    override fun invoke(actions: Flow<ActionPreviewEffect>, states: Flow<*>): Flow<ActionPreviewEffect> {
        // Keeps only effects of the Analytic subtype, so other effects never reach the when below.
        return actions.filterIsInstance<ActionPreviewEffect.Analytic>()
            .onEach { action ->
                when (action) {
                    ActionPreviewEffect.Analytic.PreviewActionShown -> {
                        // Shown events carry the page id from the arguments.
                        actionPreviewAnalytics.previewActionShown(pageId = args.pageId)
                    }
                    ActionPreviewEffect.Analytic.PreviewActionAddressShown -> {
                        actionPreviewAnalytics.previewActionAddressShown()
                    }
                    ActionPreviewEffect.Analytic.PreviewActionAddressPressed -> {
                        actionPreviewAnalytics.previewActionAddressPressed()
                    }
                    ActionPreviewEffect.Analytic.PreviewActionNewStoreAddressPressed -> {
                        actionPreviewAnalytics.previewActionNewStoreAddressPressed()
                    }
                    ActionPreviewEffect.Analytic.PreviewActionNewAddressPressed -> {
                        actionPreviewAnalytics.previewActionNewAddressPressed()
                    }
                    ActionPreviewEffect.Analytic.PreviewActionChangePressed -> {
                        // Change presses carry the delivery type and alias from the arguments, so
                        // all three come from the same screen arguments.
                        actionPreviewAnalytics.previewActionChangePressed(args.deliveryType, args.alias)
                    }
                }
            }
            .emptyFlatMap()
    }
}
