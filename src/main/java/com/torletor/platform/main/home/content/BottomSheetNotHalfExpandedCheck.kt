/*
 * The same test as BottomSheetNotHalfExpanded: true for any sheet value except HalfExpanded.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetValue

internal object BottomSheetNotHalfExpandedCheck : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        return sheetValue != ModalBottomSheetValue.HalfExpanded
    }
}
