/*
 * Retry callback for the combo details error state that picks its recovery step from the error's
 * retryTarget, calling the optional CMS actions and, for the second target, first emitting a combo
 * data retry effect.
 */
package com.torletor.platform.combo.combodetails.android.content

import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.combo.combodetails.android.ComboDetailsViewState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

internal class RetryAction(
    private val state: ComboDetailsViewState.ContentState,
    private val actions: CmsHostEmbeddingActions?,
    private val onEffect: (ComboDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The first retry target only retries the embedded content, the second also reloads the combo data
        when ((state as ComboDetailsViewState.ContentState.Error).retryTarget.ordinal) {
            0 -> {
                actions?.retry()
            }
            1 -> {
                onEffect(ComboDetailsEffect.ComboData.RetryRequested)
                actions?.refresh()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
