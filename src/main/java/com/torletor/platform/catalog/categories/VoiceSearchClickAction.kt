/*
 * Decides what a voice-search tap does, based on the audio permission and on flags shared with the
 * caller through MutableState.
 */
package com.torletor.platform.catalog.categories

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.uikit.components.voice.hasAudioPermission

internal class VoiceSearchClickAction(
    private val context: Context,
    private val onEffect: (GoodsCategoriesEffect) -> Unit,
    private val rationaleShown: MutableState<Boolean>,
    private val permissionRequested: MutableState<Boolean>,
    private val showRationale: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        when {
            // When permission is granted, the press is reported as an analytics effect and
            // permissionRequested is still set.
            context.hasAudioPermission() -> {
                onEffect(GoodsCategoriesEffect.VoiceSearchAnalytics.Pressed())
                permissionRequested.value = true
            }

            // When permission is missing but rationaleShown is set, only showRationale is raised.
            rationaleShown.value -> {
                showRationale.value = true
            }

            else -> {
                // In the remaining case only permissionRequested is set, and no analytics effect
                // is sent.
                permissionRequested.value = true
            }
        }
    }
}
