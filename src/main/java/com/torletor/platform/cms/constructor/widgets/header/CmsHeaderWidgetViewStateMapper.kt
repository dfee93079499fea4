/*
 * Maps an interactor state onto the generic widget view state, hiding the header when there is
 * nothing to show.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

class CmsHeaderWidgetViewStateMapper : (CmsHeaderWidgetState) -> CmsBaseWidgetViewState<HeaderUi> {

    override fun invoke(state: CmsHeaderWidgetState): CmsBaseWidgetViewState<HeaderUi> {
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                // The Content phase is expected to carry a Header payload; any other payload type
                // makes this cast throw ClassCastException.
                val payload = phase.data as CmsConstructorWidget.Header

                val text = payload.text
                // Whitespace-only text counts as blank, so a payload with text "   " is hidden
                // rather than shown as an empty header.
                if (text.isBlank()) {
                    CmsBaseWidgetViewState.Hidden
                } else {
                    CmsBaseWidgetViewState.Content(
                        HeaderUi(
                            text = text,
                        ),
                    )
                }
            }
        }
    }
}
