/*
 * Holds one composable lambda that draws nothing, stored once and reused on every call.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsNoProductBottomSheetKt {
    @JvmField
    val lambda1363503627: @Composable () -> Unit =
        {
        }
}
