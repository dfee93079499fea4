/*
 * Holds nothing; its Content composable renders Placeholder with no arguments.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable

class PlaceholderRestart {
    @Composable
    fun Content() {
        Placeholder()
    }
}
