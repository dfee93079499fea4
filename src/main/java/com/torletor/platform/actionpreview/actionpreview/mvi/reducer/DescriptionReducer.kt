/*
 * Handles description effects on the page-info sheet by rewriting the description state of every
 * Text widget through updateWidgets. Clicked flips isExpand, and HasVisualOverflow copies the flag
 * from the effect; other widget kinds pass through as they are. When the sheet does not show a
 * Success page, both effects leave the state unchanged.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.reducer

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal object DescriptionReducer : (ActionPreviewEffect.Description, ActionPreviewState) -> ActionPreviewState {

    override fun invoke(
        description: ActionPreviewEffect.Description,
        state: ActionPreviewState,
    ): ActionPreviewState {
        return when (description) {
            // Toggles every Text widget at once, not one chosen widget: with one expanded and one
            // collapsed, a click collapses the first and expands the second.
            ActionPreviewEffect.Description.Clicked ->
                state.updateWidgets {
                    val widgetState = it.widget
                    if (widgetState is CmsConstructorWidget.Text) {
                        val descriptionState = widgetState.descriptionState
                        it.copy(
                            widget = widgetState.copy(
                                descriptionState = descriptionState.copy(
                                    isExpand = !descriptionState.isExpand,
                                ),
                            ),
                        )
                    } else {
                        it
                    }
                }

            is ActionPreviewEffect.Description.HasVisualOverflow ->
                state.updateWidgets {
                    // The new value comes from the effect rather than being flipped, so repeated
                    // effects carrying the same flag leave it the same.
                    val widgetState = it.widget
                    if (widgetState is CmsConstructorWidget.Text) {
                        val descriptionState = widgetState.descriptionState
                        it.copy(
                            widget = widgetState.copy(
                                descriptionState = descriptionState.copy(
                                    hasVisualOverflow = description.hasVisualOverflow,
                                ),
                            ),
                        )
                    } else {
                        it
                    }
                }
        }
    }
}
