/*
 * Watches the effect stream for lifecycle changes and clears the repository's stored
 * action-preview state when the screen reports DESTROYED. It works as a middleware function that
 * receives the input effects and an output flow it never reads.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class LifecycleObserveMiddleware(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository
) : (Flow<ActionPreviewEffect>, Flow<*>) -> Flow<ActionPreviewEffect> {

    override fun invoke(input: Flow<ActionPreviewEffect>, output: Flow<*>): Flow<ActionPreviewEffect> =
        input.filterIsInstance<ActionPreviewEffect.OnLifecycleChanged>()
            .onEach {
                // Only DESTROYED triggers the clear. Other lifecycle states pass through onEach
                // without any side effect.
                if (it.lifecycleState == LifecycleState.DESTROYED) {
                    actionPreviewUTMRepository.clearStateShowActionPreview()
                }
            }
            .emptyFlatMap<ActionPreviewEffect.OnLifecycleChanged, ActionPreviewEffect>()
}
