/*
 * Hosts the barcode scan screen as a Compose view and forwards lifecycle and camera-permission
 * events into ScanViewModel as ScanEffect values. The view model is built by ScanViewModelFactory
 * from the catalog component taken from the Application. Once the view is created, the fragment
 * either requests the camera permission or reports it as granted. Every resume checks the
 * permission again, reports it, and resends the scan source read from the arguments.
 */
package com.torletor.platform.catalog.scan

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.ui.ScanScreenContent
import kotlin.LazyThreadSafetyMode

class ScanFragment : Fragment() {

    /**
     * Lazy, so the application context is only read once the fragment is attached. NONE skips
     * synchronization, so this must be touched from one thread only.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        ScanViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(CatalogApi::class.java)
                .scanComponentFactory
        )
    }

    private val source: ScanSource by lazy(LazyThreadSafetyMode.NONE) {
        // The argument must be present and hold a ScanSource; otherwise requireArguments or the
        // cast throws.
        requireArguments().getSerializable("SOURCE_ARGUMENT") as ScanSource
    }

    private val viewModel: ScanViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dependencies.catalogAnalytics.viewScan(source)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ScanScreenContent(model = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.dependencies.subscriptionStatusRuntime.onScreenResumed()
        // Resume checks the permission again, so a grant made in system settings is picked up when
        // the user returns.
        viewModel.effect(
            ScanEffect.Navigation.ScreenResumed(
                granted = ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            )
        )
        viewModel.effect(
            ScanEffect.Camera.CameraPermissionGranted(
                granted = ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED,
                source = source
            )
        )
        // The source is sent on every resume, after both permission effects.
        viewModel.effect(ScanEffect.SetScanSource(source))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The launcher callback reports the user's answer through the same
            // CameraPermissionGranted effect that the else branch sends.
            requestLocationPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            viewModel.effect(
                ScanEffect.Camera.CameraPermissionGranted(
                    granted = true,
                    source = source
                )
            )
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.effect(
                ScanEffect.Camera.CameraPermissionGranted(
                    granted = isGranted,
                    source = source
                )
            )
        }
}
