package ru.talrolor.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torletor.platform.storeautodetection.StoreAutodetectionOverlayBottomSheet
import kotlinx.coroutines.flow.Flow
import ru.talrolor.ui.storeautodetection.storeAutodetectionSuppressedScreens

/**
 * Обёртка overlay-а автоопределения магазина.
 *
 * Пока [shouldShowFlow] не выдал значение, overlay показывается только если
 * верхний экран не входит в [storeAutodetectionSuppressedScreens].
 */
internal class NavigationActivityStoreAutodetectionOverlay(
    private val shouldShowFlow: Flow<Boolean>,
    private val activity: NavigationActivity,
) {

    @Composable
    operator fun invoke() {
        // Only the first composition's value counts, because collectAsState keeps its initial
        // value until the flow emits.
        val currentState = activity.navigationStateStore.currentStateValue
        StoreAutodetectionOverlayBottomSheet(
            shouldShowFlow.collectAsState(
                initial = currentState.topScreenName() !in storeAutodetectionSuppressedScreens,
            ).value,
        )
    }
}
