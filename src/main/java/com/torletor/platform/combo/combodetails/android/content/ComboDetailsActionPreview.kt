/*
 * Shows the action preview for combo details by handing the view state and effect callback
 * straight to ActionPreviewScreen, whose callback parameter is named function.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.runtime.Composable
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.ui.ActionPreviewScreen

@Composable
internal fun ComboDetailsActionPreview(
    state: ActionPreviewViewState,
    onEffect: (ActionPreviewEffect) -> Unit
) = ActionPreviewScreen(
    state = state,
    function = onEffect
)
