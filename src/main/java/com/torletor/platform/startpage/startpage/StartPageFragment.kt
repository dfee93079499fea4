package com.torletor.platform.startpage.startpage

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.startpage.StartPageApi
import com.torletor.platform.startpage.StartPageComponent
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.StartPageScreenContent
import kotlinx.coroutines.flow.onEach

class StartPageFragment : Fragment() {

    private val viewModelFactory: StartPageComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(StartPageApi::class.java)
            .startPageComponentFactory
    }

    private val viewModel by viewModels<StartPageViewModel> {
        StartPageViewModelFactory(viewModelFactory)
    }

    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        viewModel.effect(
            StartPageEffect.LocPermissionChange(
                isGranted = grantResults.entries.any { it.value },
                fromUserPermissionDialog = true
            )
        )
    }

    private val resolutionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        viewModel.effect(StartPageEffect.LocationSettingsEnabled(it.resultCode == Activity.RESULT_OK))
    }

    private val checkLocationPermissionGranted: Boolean
        get() = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        val isLocationPermissionGranted = checkLocationPermissionGranted
        setContent {
            StartPageScreenContent(
                viewModel = viewModel,
                isViewMissions = isLocationPermissionGranted,
                requestPermissions = requestLocationPermissionLauncher
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sideEffectsFlow
            .onEach(::handleSideEffect)
            .launchWhenStarted(viewLifecycleOwner)
    }

    private fun handleSideEffect(sideEffect: StartPageSideEffect) {
        when (sideEffect) {
            is StartPageSideEffect.ShowLocationSettingsDialog -> {
                (sideEffect.pendingIntent as? PendingIntent)?.let {
                    try {
                        resolutionLauncher.launch(IntentSenderRequest.Builder(it.intentSender).build())
                    } catch (e: IntentSender.SendIntentException) {
                        viewModel.effect(StartPageEffect.LocationSettingsEnabled(false))
                    }
                }
            }
        }
    }
}
