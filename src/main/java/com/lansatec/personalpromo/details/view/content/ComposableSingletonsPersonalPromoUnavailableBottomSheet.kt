/*
 * Declares a bottom-sheet content lambda whose body draws nothing.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable

val unavailableBottomSheetContent : @Composable () -> Unit = {
}
