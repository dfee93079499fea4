/*
 * Places the home content inside DefaultApplicationBackground, whose content slot is
 * HomeScreenContentKtExternalSyntheticLambda8 built from all fifteen captured values, passed
 * unchanged. This lambda is itself the provider content set up by
 * HomeScreenContentKtExternalSyntheticLambda3, so everything inside the background still sees the
 * CMS registries provided there.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import kotlinx.coroutines.CoroutineScope

class HomeScreenContentKtExternalSyntheticLambda7(val sheetVisibleState: MutableState<Boolean>, val scope: CoroutineScope, val bottomSheetState: ModalBottomSheetState, val rateOrderVisibility: RateOrderBottomSheetVisibility, val onEffect: (Any) -> Unit, val isRateOrderShown: MutableState<Boolean>, val sheetOffset: MutableFloatState, val overlayState: MutableState<Boolean>, val dismissState: MutableState<Boolean>, val viewModel: HomeViewModel, val sheetPeekOffset: MutableFloatState, val peekHeightPx: Float, val rateSheetState: ModalBottomSheetState, val popupState: MutableState<*>, val payloadState: MutableState<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // With (flags and 3) equal to 2, the first shouldExecute argument is false, allowing the
        // composer to skip. skipToGroupEnd then leaves the background and its content as they
        // were.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            DefaultApplicationBackground(
                null,
                0L,
                rememberComposableLambda(
                    510648457,
                    HomeScreenContentKtExternalSyntheticLambda8(sheetVisibleState, scope, bottomSheetState, rateOrderVisibility, onEffect, isRateOrderShown, sheetOffset, overlayState, dismissState, viewModel, sheetPeekOffset, peekHeightPx, rateSheetState, popupState, payloadState),
                    composer
                ),
                composer,
                384,
                3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
