/*
 * A confirm callback for a bottom sheet that accepts every target value except HalfExpanded, so
 * that sheet never rests half open.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetValue

class PersonalPromoDetailsContentLambda25 : Function1<
    ModalBottomSheetValue, Boolean> {
    override fun invoke(p1: ModalBottomSheetValue): Boolean {
        return p1 != ModalBottomSheetValue.HalfExpanded
    }
}
