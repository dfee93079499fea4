/*
 * Decides what a voice search click does from the audio permission and two Compose flags,
 * recording the outcome in MutableState flags rather than acting directly. Only the granted branch
 * sends an analytics effect.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.voice.hasAudioPermission

private class VoiceSearchClickAction(
    private val context: Context,
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val isPermissionRequested: MutableState<Boolean>,
    private val isRationaleShown: MutableState<Boolean>,
    private val isRationaleVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val isGranted = context.hasAudioPermission()
        when {
            // With permission granted, sends the Pressed analytics effect and sets
            // isPermissionRequested.
            isGranted -> {
                onEffect(GoodsListingEffect.VoiceSearchAnalytics.Pressed())
                isPermissionRequested.value = true
            }
            // Without permission, a shown rationale makes the rationale visible instead of
            // requesting the permission again.
            isRationaleShown.value -> {
                isRationaleVisible.value = true
            }
            else -> {
                // With no permission and no rationale shown, only isPermissionRequested is set,
                // and no analytics effect is sent.
                isPermissionRequested.value = true
            }
        }
    }
}
