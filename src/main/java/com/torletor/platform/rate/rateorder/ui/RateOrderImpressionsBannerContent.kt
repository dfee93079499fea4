/*
 * Captures the banner's arguments and renders `ImpressionsBanner` with them as a composable
 * lambda. The nullable `count`, `value` and `limit` are passed through as they are, without
 * defaults.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class RateOrderImpressionsBannerContent(
    private val count: Int?,
    private val title: String,
    private val value: Long?,
    private val color: Color,
    private val limit: Int?,
    private val placement: BackgroundIconBlurPlacement,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ImpressionsBanner(count, title, value, color, limit, placement, modifier)
    }
}
