/*
 * Composable lambda that holds everything the success state needs to render. When invoked, it
 * passes all seven captured values to ShowSuccessContent in constructor order.
 */
package com.torletor.platform.profile.developsettings.android

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.CoroutineScope

public class DevelopSettingsScreenKtExternalSyntheticLambda3(
    private val context: Context,
    private val viewState: DevelopSettingsViewState,
    private val index: Int,
    private val onAction: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) {
    @Composable
    public operator fun invoke() {
        // The view state is a plain value captured at construction, so each call renders that
        // snapshot and index, not any newer state.
        ShowSuccessContent(this.context, this.viewState, this.index, this.onAction, this.scope, this.bottomSheetState, this.onEffect)
    }
}
