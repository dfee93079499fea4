/*
 * Refreshes the UTM repository's delivery mode result on each `AddressCouldChange` effect. Other
 * effects and the state flow are ignored, and nothing is emitted, since the inner flow never calls
 * `emit`.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class AddressCouldChangeMiddleware(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository
) : Middleware<ActionPreviewEffect, ActionPreviewState> {
    override fun invoke(
        actions: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> = actions
        .filterIsInstance<ActionPreviewEffect.AddressCouldChange>()
        .flatMapConcat {
            flow {
                actionPreviewUTMRepository.updateDeliveryModeResult()
            }
        }
}
