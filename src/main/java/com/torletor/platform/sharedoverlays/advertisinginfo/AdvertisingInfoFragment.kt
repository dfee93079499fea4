/*
 * Shows a bottom sheet whose body is a Compose view filled from the fragment's argument bundle.
 * The close action dismisses the sheet, and getTheme applies a fixed style.
 */
package com.torletor.platform.sharedoverlays.advertisinginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R

class AdvertisingInfoFragment : BottomSheetDialogFragment() {

    /**
     * Parsed once, on first read; requireArguments throws if the fragment has no bundle, and NONE
     * skips locking, so reads must stay on one thread.
     */
    private val args: AdvertisingInfoArguments by lazy(LazyThreadSafetyMode.NONE) {
        AdvertisingInfoArguments.parse(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AdvertisingInfoContent(
                    title = args.title,
                    advertisingInfoText = args.advertisingInfoText,
                    advertisingReference = args.advertisingReference,
                    onClose = this@AdvertisingInfoFragment::dismiss
                )
            }
        }
    }

    override fun getTheme(): Int = R.style.LpSharedOverlayBottomSheetDialogTheme

}
