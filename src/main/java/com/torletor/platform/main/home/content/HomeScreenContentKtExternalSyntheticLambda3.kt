/*
 * Sets up the home screen content. It registers a lifecycle observer that turns each lifecycle
 * change into a HomeEffect for onEffect. It then provides the CMS bounds and exclude-overlay
 * registries as composition locals around the content built by
 * HomeScreenContentKtExternalSyntheticLambda7. Apart from the two registries, the other fifteen
 * captured values pass unchanged into that content, so sheet state, scope and viewModel are shared
 * with it.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.cms.constructor.core.android.InMemoryCmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.bounds.InMemoryCmsBoundsRegistry
import com.torletor.platform.cms.constructor.core.android.bounds.LocalCmsBoundsRegistry
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import kotlinx.coroutines.CoroutineScope

class HomeScreenContentKtExternalSyntheticLambda3(val boundsRegistry: InMemoryCmsBoundsRegistry, val excludeOverlayRegistry: InMemoryCmsExcludeOverlayRegistry, val onEffect: (Any) -> Unit, val sheetVisibleState: MutableState<Boolean>, val scope: CoroutineScope, val bottomSheetState: ModalBottomSheetState, val rateOrderVisibility: RateOrderBottomSheetVisibility, val isRateOrderShown: MutableState<Boolean>, val sheetOffset: MutableFloatState, val overlayState: MutableState<Boolean>, val dismissState: MutableState<Boolean>, val viewModel: HomeViewModel, val sheetPeekOffset: MutableFloatState, val peekHeightPx: Float, val rateSheetState: ModalBottomSheetState, val popupState: MutableState<*>, val payloadState: MutableState<*>) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // When (flags and 3) equals 2, the first shouldExecute argument is false, which lets the
        // composer skip. In that case the else branch jumps to the group end and neither the
        // observer nor the provider is touched.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            // The lifecycle observer is remembered across recompositions
            var observer = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet. The observer is
            // therefore built only on the first pass, and later passes give LifecycleObserver the
            // same instance.
            if (observer == Composer.Empty) {
                observer = HomeScreenContentKtExternalSyntheticLambda6(onEffect)
                composer.updateRememberedValue(observer)
            }
            // The unchecked cast relies on this slot holding the observer created just above.
            LifecycleObserver(observer as (LifecycleState) -> Unit, composer, 6)
            // Everything composed inside the remembered lambda reads these two registries through
            // LocalCmsBoundsRegistry and LocalCmsExcludeOverlayRegistry.
            CompositionLocalProvider(
                arrayOf<ProvidedValue<*>>(
                    LocalCmsBoundsRegistry provides boundsRegistry,
                    LocalCmsExcludeOverlayRegistry provides excludeOverlayRegistry
                ),
                rememberComposableLambda(
                    2137038749,
                    HomeScreenContentKtExternalSyntheticLambda7(sheetVisibleState, scope, bottomSheetState, rateOrderVisibility, onEffect, isRateOrderShown, sheetOffset, overlayState, dismissState, viewModel, sheetPeekOffset, peekHeightPx, rateSheetState, popupState, payloadState),
                    composer
                ),
                composer,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
