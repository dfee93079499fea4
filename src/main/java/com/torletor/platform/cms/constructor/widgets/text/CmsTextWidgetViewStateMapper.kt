/*
 * Maps the text widget's state to a view state by its phase. Hidden and loading pass through
 * unchanged, and content becomes a TextUi carrying the widget name and description state.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

class CmsTextWidgetViewStateMapper :
    (CmsTextWidgetState) -> CmsBaseWidgetViewState<TextUi> {

    override fun invoke(state: CmsTextWidgetState): CmsBaseWidgetViewState<TextUi> {
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                // Content data must be a CmsConstructorWidget.Text; any other widget kind throws
                // ClassCastException here.
                val data = phase.data as CmsConstructorWidget.Text
                CmsBaseWidgetViewState.Content(
                    TextUi(
                        name = data.widgetName,
                        descriptionState = data.descriptionState
                    )
                )
            }
        }
    }
}
