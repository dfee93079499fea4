/*
 * Shows HdeScreen using the source and url strings taken from the fragment's arguments.
 */
package com.torletor.platform.hde.hde.android

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.ComposeFragment

class HdeFragment : ComposeFragment() {

    /**
     * Read on first access, so the arguments must already be attached. requireArguments throws if
     * there are none, and a missing key gives an empty string.
     */
    private val source: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("source", "")
    }
    private val url: String by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("url", "")
    }

    @Composable
    override fun Content() {
        HdeScreen(
            source = source,
            url = url,
        )
    }
}
