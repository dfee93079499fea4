/*
 * Captures all eleven arguments of a RemoteImage call as fields, so the call can be passed as a
 * composable function value and made later. Invoking it forwards the values unchanged and computes
 * nothing itself.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Invokable wrapper for [RemoteImage].
 */
private class RemoteImageComposable(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val url: MediaUrl,
    private val isVisible: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val isEnabled: Boolean,
    private val playerPool: PlayerPool,
    private val onLoading: () -> Unit,
    private val onLoaded: () -> Unit,
    private val onClick: () -> Unit,
    private val imageUrl: MediaUrl.ImageUrl,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional. url and imageUrl are both media URLs, and the three callbacks
        // all share () -> Unit, so reordering them would still compile yet hand values to the
        // wrong parameters.
        RemoteImage(
            sharedTransitionScope,
            modifier,
            url,
            isVisible,
            animatedContentScope,
            isEnabled,
            playerPool,
            onLoading,
            onLoaded,
            onClick,
            imageUrl
        )
    }
}
