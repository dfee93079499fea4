/*
 * Maps widget state to view state by its base phase. Hidden and Loading map to the matching view
 * states. Content builds a SearchViewState from the custom hint and the voice-search flag fixed at
 * construction.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase

class CmsSearchWidgetViewStateMapper(
    private val isVoiceSearchEnabled: Boolean
) : (CmsSearchWidgetState) -> CmsBaseWidgetViewState<SearchViewState> {

    override fun invoke(state: CmsSearchWidgetState): CmsBaseWidgetViewState<SearchViewState> {
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> {
                CmsBaseWidgetViewState.Hidden
            }
            is WidgetPhase.Loading -> {
                CmsBaseWidgetViewState.Loading
            }
            is WidgetPhase.Content -> {
                // The Content phase's data is not read here; only the hint and the flag reach the
                // view.
                CmsBaseWidgetViewState.Content(
                    SearchViewState(
                        customSearchHint = state.customSearchHint,
                        isVoiceSearchEnabled = isVoiceSearchEnabled
                    )
                )
            }
        }
    }
}
