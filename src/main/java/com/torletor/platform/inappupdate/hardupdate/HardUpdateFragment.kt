/*
 * Fragment that renders the hard update screen in Compose, showing the text passed in its
 * arguments.
 */
package com.torletor.platform.inappupdate.hardupdate

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.inappupdate.hardupdate.ui.InAppUpdateScreen

internal class HardUpdateFragment : ComposeFragment() {

    @Composable
    override fun Content() {
        InAppUpdateScreen(
            hardUpdateText = requireArguments().getString("ARGUMENT_TEXT_KEY"),
        )
    }
}
