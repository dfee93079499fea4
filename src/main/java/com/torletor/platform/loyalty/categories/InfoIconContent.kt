/*
 * Composable slot that draws an InfoIcon wired to the given onClick callback.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.Composable

internal class InfoIconContent(private val onClick: () -> Unit) :
    @Composable () -> Unit by({
      InfoIcon(onClick = onClick)
    })
