/*
 * A predicate over sheet values that returns false only for HalfExpanded and true for every other
 * value.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetValue

internal object BottomSheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return sheetValue != ModalBottomSheetValue.HalfExpanded
    }
}
