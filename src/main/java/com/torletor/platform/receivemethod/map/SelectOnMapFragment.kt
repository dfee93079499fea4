/*
 * Hosts the select-on-map screen as a Compose view and drives SelectOnMapViewModel by sending it
 * effects. The show source, map arguments and deeplink are read lazily from the bundle that
 * newInstance writes, and SelectOnMapFactory uses them when the view model is first created.
 * Location permission and location-settings prompts go through two activity-result launchers,
 * whose callbacks report the outcome back as effects. The settings prompt starts when the view
 * model emits a ShowLocationSettingsDialog side effect. onCreate and onResume mark the start and
 * end of screen rendering for telemetry.
 */
package com.torletor.platform.receivemethod.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.uikit.UIKitTheme
import kotlinx.coroutines.flow.onEach

class SelectOnMapFragment : Fragment() {

    /**
     * This is resolved from the application component the first time the view model is built. NONE
     * laziness assumes access from the main thread only.
     */
    private val viewModelFactory: SelectOnMapComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(ReceiveMethodApi::class.java).selectOnMapComponentFactory
    }

    /**
     * viewModels keeps one instance per owner across configuration changes, so this factory and
     * the lazy arguments it reads are used only when no instance exists yet.
     */
    private val viewModel: SelectOnMapViewModel by viewModels {
        SelectOnMapFactory(viewModelFactory, shownSource, args, deeplink)
    }

    /**
     * Launchers must be registered as fields, before the fragment is created; registering later in
     * the lifecycle throws.
     */
    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        viewModel.effect(SelectOnMapEffect.LocationDialogShown(false))
        // Access counts as granted if either permission was allowed: coarse true and fine false is
        // still granted. An empty result map gives false.
        val isPermissionGranted = grantResults.entries.any { it.value }
        viewModel.effect(SelectOnMapEffect.LocationPermissionGranted(isPermissionGranted))
        viewModel.effect(
            SelectOnMapEffect.Analytics.GeoPopupPressed(
                allowed = isPermissionGranted
            )
        )
        // On denial, the view model is sent the default-store fallback effect.
        if (isPermissionGranted.not()) {
            viewModel.effect(UseDefaultStoreSelectionEffect.TryToUseDefaultStore)
        }
    }

    private val resolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // The dialog flag is lowered however the settings prompt ended.
        viewModel.effect(SelectOnMapEffect.LocationDialogShown(false))
        val isResultOk = it.resultCode == Activity.RESULT_OK
        // Only RESULT_OK counts as enabled, and only then is MyLocation.Start sent; a cancel
        // reports false.
        viewModel.effect(SelectOnMapEffect.LocationSettingsEnabled(isResultOk))
        if (isResultOk) {
            viewModel.effect(SelectOnMapEffect.Map.MyLocation.Start)
        }
    }

    private val shownSource: SelectOnMapShownSource by lazy(LazyThreadSafetyMode.NONE) {
        // A missing source fails with error(), and an unknown name makes valueOf throw
        // IllegalArgumentException.
        requireArguments().getString(SOURCE_ARGUMENT)?.let(SelectOnMapShownSource::valueOf) ?: error(
            "Arguments is required parameter for ${SelectOnMapFragment::class.java.name}"
        )
    }

    private val deeplink: String? by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString(DEEPLINK)
    }

    private val args: StoresMapArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the parcelable is absent; newInstance always stores it under STORES_ARGUMENTS.
        requireNotNull(
            requireArguments().getParcelable<StoresMapArgumentsParcelable>(
                STORES_ARGUMENTS
            )
        ).toDomain()
    }

    /**
     * These getters re-query the system on every read, so they reflect grants made outside the
     * app.
     */
    private val checkCoarseLocationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private val checkFineLocationPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Coarse or fine access is enough for the screen to treat location as granted.
     */
    private val checkLocationPermissionGranted: Boolean
        get() = checkCoarseLocationPermissionGranted || checkFineLocationPermissionGranted

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onScreenRenderFinished in onResume under the same "map" name.
        OpenTelemetryAnalytics.onScreenRenderStart("map")
        viewModel.effect(
            SelectOnMapEffect.Analytics.MapShown(
                source = shownSource,
                isStoresTabSelected = args.isStoresTabSelected
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent each time a view is created, so it is sent again when the view is recreated, for
        // example after returning from the back stack.
        viewModel.effect(SelectOnMapEffect.Map.MapInit)
        return ComposeView(requireContext()).apply {
            setContent {
                UIKitTheme(false) {
                    DefaultApplicationBackground {
                            SelectOnMapScreenContent(model = viewModel)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the grant check or the permission prompt repeats when
        // the view is recreated.
        requestLocationPermission()
        // Side effects reach the fragment only through this subscription, which is tied to
        // viewLifecycleOwner rather than to the fragment itself.
        viewModel.sideEffectsFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        OpenTelemetryAnalytics.onScreenRenderFinished("map")
        // Re-checks on every resume, so a permission granted in system settings while the app was
        // paused reaches the view model.
        viewModel.effect(SelectOnMapEffect.LocationPermissionGranted(checkLocationPermissionGranted))
    }

    private fun handleSideEffects(sideEffect: SelectOnMapSideEffect) {
        when (sideEffect) {
            is SelectOnMapSideEffect.ShowLocationSettingsDialog -> {
                (sideEffect.pendingIntent as? PendingIntent)?.let {
                    try {
                        // The flag is raised before launching; resolutionLauncher's callback
                        // lowers it again.
                        viewModel.effect(SelectOnMapEffect.LocationDialogShown(true))
                        resolutionLauncher.launch(
                            IntentSenderRequest.Builder(it.intentSender).build()
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // A failure to send the intent is reported as settings not enabled.
                        viewModel.effect(SelectOnMapEffect.LocationSettingsEnabled(false))
                    }
                }
            }
        }
    }

    private fun requestLocationPermission() {
        if (checkLocationPermissionGranted) {
            viewModel.effect(SelectOnMapEffect.LocationPermissionGranted(isGranted = true))
        } else {
            // The dialog flag is raised before the system prompt;
            // requestLocationPermissionLauncher's callback lowers it.
            viewModel.effect(SelectOnMapEffect.LocationDialogShown(true))
            requestLocationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            // Checked after launching: the GeoPopupShown event is sent only when neither
            // permission reports that a rationale should be shown.
            if (shouldShowRequestPermissionRationale().not()) {
                viewModel.effect(SelectOnMapEffect.Analytics.GeoPopupShown)
            }
        }
    }

    /**
     * True if either location permission needs a rationale.
     */
    private fun shouldShowRequestPermissionRationale(): Boolean {
        return shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
                || shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    companion object {
        /**
         * The source is stored by enum name and shownSource reads it back with valueOf, so
         * renaming a constant breaks fragments restored with old arguments.
         */
        fun newInstance(
            source: SelectOnMapShownSource,
            storesMapArguments: StoresMapArguments,
            deeplink: String?
        ): SelectOnMapFragment = SelectOnMapFragment().apply {
            arguments = bundleOf(
                SOURCE_ARGUMENT to source.name,
                STORES_ARGUMENTS to storesMapArguments.toParcelable(),
                DEEPLINK to deeplink
            )
        }

        private const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"
        private const val DEEPLINK = "DEEPLINK"
        private const val STORES_ARGUMENTS = "STORES_ARGUMENTS"
    }
}

private const val OPEN_TELEMETRY_MAP_SCREEN = "map"
