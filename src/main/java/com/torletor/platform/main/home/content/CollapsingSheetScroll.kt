/*
 * Bundles a nested scroll connection with a callback that cancels decay.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class CollapsingSheetScroll(
    val connection: NestedScrollConnection,
    val cancelDecay: () -> Unit,
)
