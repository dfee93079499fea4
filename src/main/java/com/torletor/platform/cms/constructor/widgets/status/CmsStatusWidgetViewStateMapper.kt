/*
 * Maps a status widget state to a view state. Hidden and loading phases pass straight through, and
 * content becomes a Status whose icon and variant depend on statusType.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase

internal class CmsStatusWidgetViewStateMapper : (CmsStatusWidgetState) -> CmsBaseWidgetViewState<Status> {

    override fun invoke(state: CmsStatusWidgetState): CmsBaseWidgetViewState<Status> {
        // The when is used as an expression with no else branch, so a new WidgetPhase subtype
        // needs a branch here.
        return when (val phase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val data = phase.data
                // Text that is empty or only whitespace hides the widget, whatever its statusType.
                if (data.text.isBlank()) {
                    return CmsBaseWidgetViewState.Hidden
                }

                // Types 1 to 3 give a tinted icon, 4 a fire icon and 5 a red close icon on PINK;
                // any other value, such as 0 or 6, hides the widget.
                val (image, variant) = when (data.statusType) {
                    1,
                    2,
                    3 -> Status.StatusImage.IconWithTint() to Status.Variant.DEFAULT

                    4 -> Status.StatusImage.Default(R.drawable.lp_core_uikit_ic_fire_24) to Status.Variant.DEFAULT

                    5 -> Status.StatusImage.Default(R.drawable.lp_core_uikit_ic_close_red_24) to Status.Variant.PINK

                    else -> return CmsBaseWidgetViewState.Hidden
                }

                CmsBaseWidgetViewState.Content(
                    Status(
                        image = image,
                        text = data.text,
                        variant = variant
                    )
                )
            }
        }
    }
}
