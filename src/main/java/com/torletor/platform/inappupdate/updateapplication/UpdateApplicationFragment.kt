/*
 * Hosts the update-application Compose screen in a fragment, reading the parcelled arguments from
 * the fragment's bundle under UpdateApplicationParams.DATA and converting them back to domain
 * arguments for the screen.
 */
package com.torletor.platform.inappupdate.updateapplication

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.ComposeFragment
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.updateapplication.ui.UpdateApplicationScreen
import kotlin.LazyThreadSafetyMode

class UpdateApplicationFragment : ComposeFragment() {
    /**
     * Converted once on first read and then cached; requireArguments throws if no bundle was set,
     * and the !! throws if the bundle has no entry under that key.
     */
    private val fragmentArguments: UpdateApplicationArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<UpdateApplicationArgumentsParcelable>(UpdateApplicationParams.DATA)!!
            .toUpdateApplicationArguments()
    }

    @Composable
    override fun Content() {
        UpdateApplicationScreen(arguments = fragmentArguments)
    }
}
