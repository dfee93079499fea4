/*
 * Maps a popup and visibility flag to PopupBottomSheetViewState by copying the popup's fields
 * across and converting its format and buttons. When the popup is null, the result is
 * PopupBottomSheetViewState.Empty, so the isVisible flag is ignored in that case.
 */
package com.torletor.platform.main.android.mappers

import com.torletor.platform.entity.popup.Popup
import com.torletor.platform.main.android.viewstate.PopupBottomSheetViewState

object PopupBottomSheetViewStateMapper :
    (PopupBottomSheetMapperData) -> PopupBottomSheetViewState {
    override fun invoke(params: PopupBottomSheetMapperData): PopupBottomSheetViewState {
        return params.popup?.let { popup ->
            PopupBottomSheetViewState(
                isVisible = params.isVisible,
                id = popup.id,
                name = popup.name,
                size = when (popup.format) {
                    // HALF maps to HALF and FULL maps to EXPANDED. Because this when is used as an
                    // expression, every format must be covered.
                    Popup.Format.HALF -> PopupBottomSheetViewState.Size.HALF
                    Popup.Format.FULL -> PopupBottomSheetViewState.Size.EXPANDED
                },
                image = popup.image,
                title = popup.title,
                text = popup.text,
                markingToken = popup.markingToken,
                markingAdvertiser = popup.markingAdvertiser,
                button = popup.button?.let {
                    // A button is mapped only if it is present, with its arguments passed by
                    // position as text, color, text color and link. A missing button stays null,
                    // and the additional button below follows the same rule.
                    PopupBottomSheetViewState.PopupButtonViewState(
                        it.text,
                        it.color,
                        it.textColor,
                        it.link
                    )
                },
                additionalButton = popup.additionalButton?.let {
                    PopupBottomSheetViewState.PopupButtonViewState(
                        it.text,
                        it.color,
                        it.textColor,
                        it.link
                    )
                }
            )
        } ?: PopupBottomSheetViewState.Empty
    }
}
