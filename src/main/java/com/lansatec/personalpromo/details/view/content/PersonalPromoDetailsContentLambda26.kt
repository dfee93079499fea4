/*
 * Uses the same rule for the second sheet: it returns false only for HalfExpanded, which vetoes
 * that move and allows all others.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ModalBottomSheetValue

class PersonalPromoDetailsContentLambda26 : Function1<
    ModalBottomSheetValue, Boolean> {
    override fun invoke(p1: ModalBottomSheetValue): Boolean {
        return p1 != ModalBottomSheetValue.HalfExpanded
    }
}
