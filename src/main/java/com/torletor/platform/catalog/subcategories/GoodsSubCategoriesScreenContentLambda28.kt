/*
 * Decides what a tap on the voice control does by checking audio permission and the denial flag,
 * then sets one of the shared Compose states the screen observes.
 */
package com.torletor.platform.catalog.subcategories

import android.content.Context

import androidx.compose.runtime.MutableState

import com.torletor.uikit.components.voice.hasAudioPermission

class GoodsSubCategoriesScreenContentLambda28(
    private val context: Context,
    private val askPermission: MutableState<Boolean>,
    private val permissionDenied: MutableState<Boolean>,
    private val showSettingsDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (context.hasAudioPermission()) {
            askPermission.value = true
        } else if (permissionDenied.value) {
            showSettingsDialog.value = true
        } else {
            askPermission.value = true
        }
    }
}
