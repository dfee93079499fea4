package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * Scroll setup for the rate order collapsing sheet.
 *
 * @property connection Nested scroll connection for the sheet content.
 */
class RateOrderCollapsingSheetScroll(
    val connection: NestedScrollConnection,
)
