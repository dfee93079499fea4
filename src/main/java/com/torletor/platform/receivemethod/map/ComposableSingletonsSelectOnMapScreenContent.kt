/*
 * Holds four composable lambdas in one object so each is built once and reused, and each one shows
 * a single Text read from a string resource.
 */
package com.torletor.platform.receivemethod.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R

internal object ComposableSingletonsSelectOnMapScreenContent {

    /**
     * The first two lambdas take a RowScope receiver, so they can go where a row-scoped content
     * lambda is expected, such as a Material Button's content.
     */
    internal val settingsButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lp_receive_method_settings))
    }

    internal val laterButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.lp_receive_method_later))
    }

    /**
     * Has no receiver, so it fits any plain composable slot.
     */
    internal val enableGeolocationText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.lp_receive_method_enable_geolocation))
    }

    internal val geolocationUnavailableText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.lp_receive_method_your_geolocation_is_unavailable))
    }
}
