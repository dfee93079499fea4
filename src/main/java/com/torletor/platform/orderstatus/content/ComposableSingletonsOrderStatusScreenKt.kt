/*
 * Holds one composable lambda that draws nothing, stored once and reused on every call.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsOrderStatusScreenKt {
    @JvmField
    val lambda1547463670: @Composable () -> Unit =
        {
        }
}
