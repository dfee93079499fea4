/*
 * Pairs an optional popup with a visibility flag, ready for view-state mapping.
 */
package com.torletor.platform.main.android.mappers

import com.torletor.platform.entity.popup.Popup

data class PopupBottomSheetMapperData(
    val popup: Popup?,
    val isVisible: Boolean
)
