/*
 * Converts lifecycle changes into action preview effects by wrapping each LifecycleState in
 * ActionPreviewEffect.OnLifecycleChanged before calling the handler.
 */
package com.torletor.platform.combo.combodetails.android.content

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleChangedHandler(
    private val handler: (ActionPreviewEffect) -> Unit
) : (LifecycleState) -> Unit {

    override fun invoke(state: LifecycleState) = handler(
        ActionPreviewEffect.OnLifecycleChanged(state)
    )
}
