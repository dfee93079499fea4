/*
 * Bridges the scan screen and ScanInteractor. UI callbacks become ScanEffect values sent to the
 * interactor, and the interactor's state flow is mapped into view state for the screen. The view
 * model also exposes the interactor's side effects and the barcode analyzer factory, navigates
 * back through Router and opens the app settings page. The interactor is cancelled when the view
 * model is cleared.
 */
package com.torletor.platform.catalog.scan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanInteractor
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.navigation.Router
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ScanViewModel(
    val dependencies: Dependencies
) : ViewModel() {

    val stateFlow: StateFlow<ScanState> = dependencies.interactor.stateFlow
    val sideEffectsFlow: Flow<Any> = dependencies.interactor.sideEffects
    val stateToViewStateMapper: ScanStateToViewStateMapper = dependencies.stateToViewStateMapper
    val barcodeAnalyzerFactory: BarcodeAnalyzerFactory = dependencies.barcodeAnalyzerFactory
    /**
     * Volatile, so a write made on one thread is seen when onQrCodeScanned reads the flag on
     * another.
     */
    @Volatile var isScanAllowed: Boolean = true

    /**
     * Shared eagerly and seeded with the mapped current state, so value is valid right after
     * construction, before anything collects.
     */
    val viewState: StateFlow<ScanViewState> = stateFlow
        .map(stateToViewStateMapper)
        .stateIn(viewModelScope, SharingStarted.Eagerly, stateToViewStateMapper(stateFlow.value))

    data class Dependencies(
        val interactor: ScanInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: ScanStateToViewStateMapper,
        val router: Router,
        val catalogAnalytics: CatalogAnalytics,
        val barcodeAnalyzerFactory: BarcodeAnalyzerFactory,
        val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    )

    fun effect(effect: ScanEffect) {
        dependencies.interactor.effect(effect)
    }

    fun onQrCodeScanned(rawText: String) {
        // The local flag and the interactor's isScannerEnabled must both be true; otherwise the
        // scanned text is dropped.
        if (isScanAllowed && stateFlow.value.isScannerEnabled) {
            effect(ScanEffect.FoundBarcode(rawText))
        }
    }

    fun navigateBack() {
        dependencies.router.navigate(CatalogNavigationCommand.Back)
    }

    fun openPermissionsScreen(context: Context) {
        // Opens the system details page for this app, identified by a package-scheme URI built
        // from the package name.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
        effect(ScanEffect.Navigation.AppSettingsOpened)
    }

    fun onFlashlightClick() {
        effect(ScanEffect.Camera.FlashlightToggle)
    }

    fun onFocusRequested() {
        effect(ScanEffect.Search.EnterDone)
    }

    fun onSearchTextChange(text: String) {
        effect(ScanEffect.Search.SearchInput(text))
    }

    override fun onCleared() {
        // Stops the interactor's coroutine work, since cancel here is the CoroutineScope extension
        // and the interactor is that scope.
        dependencies.interactor.cancel()
        super.onCleared()
    }
}
