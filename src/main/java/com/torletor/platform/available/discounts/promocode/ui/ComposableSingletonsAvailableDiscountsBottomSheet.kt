/*
 * Provides one shared composable lambda that draws nothing when invoked.
 */
package com.torletor.platform.available.discounts.promocode.ui

import androidx.compose.runtime.Composable

internal val emptyBottomSheetContent: @Composable () -> Unit = {}
