/*
 * Lazily creates, once, a composable lambda whose body emits nothing.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable

internal val bottomSheetLambda: (@Composable () -> Unit) by lazy {
    {
    }
}
