/*
 * Returns false only for HalfExpanded, so Hidden and Expanded both give true.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.material.ModalBottomSheetValue

private class IsNotHalfExpandedPredicate : Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
