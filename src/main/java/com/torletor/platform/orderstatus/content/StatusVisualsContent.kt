/*
 * Holds every input of the StatusVisuals composable and renders it unchanged when Content() is
 * composed.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.orderstatus.StatusVisuals
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

private class StatusVisualsContent(
    private val modifier: Modifier,
    private val visuals: StatusVisuals,
    private val isEnabled: Boolean,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val context: Context,
    private val config: DesignConfig
) {
    @Composable
    fun Content() {
        // The arguments are positional, so their order must follow StatusVisuals' parameters,
        // since the modifier, context and config are passed without names.
        StatusVisuals(
            modifier,
            visuals,
            isEnabled,
            onEffect,
            context,
            config
        )
    }
}
