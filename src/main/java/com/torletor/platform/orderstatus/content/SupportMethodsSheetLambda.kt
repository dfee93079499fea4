/*
 * Draws the support methods sheet content from the support view state. It turns the single onEvent
 * handler into the two callbacks that SupportMethodsBottomSheetContent takes: one for a selected
 * contact and one for the terms of use.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState

internal class SupportMethodsSheetLambda(
    private val viewState: SupportViewState,
    private val onEvent: (Any) -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Keying remember on onEvent keeps the same wrapper instances across recompositions. New
        // wrappers are created only when a different onEvent arrives.
        val onContactSelected = remember(onEvent) {
            SupportContactSelectedLambda(onEvent)
        }
        val onTermsOfUse = remember(onEvent) {
            SupportTermsOfUseLambda(onEvent)
        }
        com.torletor.platform.support.ui.SupportMethodsBottomSheetContent(
            viewState,
            onContactSelected,
            onTermsOfUse,
        )
    }

}
