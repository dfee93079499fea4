/*
 * Shows a receipt screen in Compose, backed by a view model built from the fragment's parcelable
 * arguments and a component factory taken from the application. Before a download capture, on
 * versions below Android Q it checks the write-storage permission. Depending on the result it
 * requests capture, shows a rationale, launches the system request, or offers app settings. A flag
 * set by the rationale callback and read by the permission result tells whether a denial came
 * right after the rationale dialog.
 */
package com.torletor.platform.receipt

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.receipt.ReceiptArguments
import com.torletor.platform.receipt.intent.ReceiptIntent
import com.torletor.platform.receipt.ui.ReceiptScreenContent

class ReceiptFragment : Fragment() {

    /**
     * Set to true only when the request comes from the rationale dialog, and reset to false after
     * every permission result.
     */
    private var isAfterRationaleDialog = false

    /**
     * Resolved lazily on first use, because requireContext fails until the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ReceiptApi::class.java)
            .receiptComponentFactory
    }

    private val viewModel by viewModels<ReceiptViewModel> {
        ReceiptViewModelFactory(viewModelFactory, fragmentArguments)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val requestWriteStoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.accept(ReceiptIntent.Download.RequestCapture)
            } else if (
                !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !isAfterRationaleDialog
            ) {
                // Reached only when the permission is denied, the system offers no rationale, and
                // the request did not come from the rationale dialog. A denial right after that
                // dialog shows nothing.
                viewModel.accept(ReceiptIntent.Permission.ShowSettings)
            }
            isAfterRationaleDialog = false
        }

    private val fragmentArguments: ReceiptArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing bundle makes requireArguments throw, and a missing "ARGUMENTS" entry throws
        // IllegalStateException below.
        val params = requireArguments().getParcelable<ReceiptArgumentsParcelable>("ARGUMENTS")
        if (params != null) {
            ReceiptArguments(
                params.receiptUrl,
                params.receiptType,
                params.receiptCreateDate
            )
        } else {
            error("Arguments must be set")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the whole WebView document be drawn, not only its visible part
        WebView.enableSlowWholeDocumentDraw()
        // Runs after enableSlowWholeDocumentDraw, so the setting is in place before this fragment
        // creates any WebView.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ReceiptScreenContent(
                    model = viewModel,
                    openAppPermissionSettings = {
                        // Storage permission is only requested below Android Q
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(
                                    requireActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                viewModel.accept(ReceiptIntent.Download.RequestCapture)
                            } else {
                                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // The view model shows the rationale, and its confirm action
                                    // is requestStoragePermission below, which sets the flag
                                    // before launching.
                                    viewModel.accept(ReceiptIntent.Permission.ShowRationale)
                                } else {
                                    requestWriteStoragePermissionLauncher
                                        .launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        } else {
                            // From Q on, no permission check happens here and capture is requested
                            // directly.
                            viewModel.accept(ReceiptIntent.Download.RequestCapture)
                        }
                    },
                    requestStoragePermission = {
                        isAfterRationaleDialog = true
                        requestWriteStoragePermissionLauncher
                            .launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                )
            }
        }
    }

}
