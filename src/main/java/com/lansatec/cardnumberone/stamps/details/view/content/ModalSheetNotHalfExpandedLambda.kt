/*
 * Sheet-state guard that accepts every target value except HalfExpanded, so the sheet using it is
 * never allowed to settle at half height.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.material.ModalBottomSheetValue

class ModalSheetNotHalfExpandedLambda : Function1<ModalBottomSheetValue, Boolean> {
    override operator fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
