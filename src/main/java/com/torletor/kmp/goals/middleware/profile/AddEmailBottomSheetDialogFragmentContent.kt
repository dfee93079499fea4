/*
 * Renders the add-email sheet from a dialog fragment's view model and dismisses that fragment when
 * the sheet reports it closed.
 */
package com.torletor.kmp.goals.middleware.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.orderstatus.content.AddEmailBottomSheetDialogContent
import com.torletor.platform.orderstatus.content.AddEmailBottomSheetDialogFragment

@Composable
internal fun AddEmailBottomSheetDialogFragmentContent(fragment: AddEmailBottomSheetDialogFragment) {
    AddEmailBottomSheetDialogContent(
        viewModel = fragment.viewModel,
        sheetClosed = remember(fragment) {
            { fragment.dismiss() }
        })
}
