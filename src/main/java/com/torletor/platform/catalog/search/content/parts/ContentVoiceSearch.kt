/*
 * Shows the voice search bottom sheet and the missing-microphone dialog, both driven by
 * MutableState flags that the caller owns and this code flips in its callbacks. A confirmed,
 * non-blank transcript closes the sheet, sends analytics, hides the keyboard and emits an AI
 * search effect. A permission failure closes the sheet, marks the AI voice request as pending and
 * opens the dialog instead.
 */
package com.torletor.platform.catalog.search.content.parts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.voice.NoMicrophonePermissionDialog
import com.torletor.uikit.components.voice.VoiceSearchAiOverlayBottomSheet

@Composable
internal fun ContentVoiceSearch(
    isVoiceSearchOpen: MutableState<Boolean>,
    onEffect: (GoodsSearchEffect) -> Unit,
    controller: SoftwareKeyboardController?,
    isNoMicrophoneDialogVisible: MutableState<Boolean>,
    isVoiceSearchAiRequested: MutableState<Boolean>,
) {
    VoiceSearchAiOverlayBottomSheet(
        visible = isVoiceSearchOpen.value,
        onDismiss = { isVoiceSearchOpen.value = false },
        onConfirmed = {
            isVoiceSearchOpen.value = false
            val text = it.trim()
            if (text.isNotBlank()) {
                // Analytics is sent before the search effect. A transcript that is blank or only
                // whitespace, such as "  ", trims to empty and sends neither effect.
                onEffect(GoodsSearchEffect.Analytics.VoiceSearchCompleted(userSearchRequest = text))
                controller?.hide()
                onEffect(
                    GoodsSearchEffect.Search.MakeSearch(
                        enteredTextWhenSuggested = "",
                        text = text,
                        source = SearchForItemMethod.QUERY,
                        isAiSearch = true,
                    )
                )
            }
        },
        onNoPermission = {
            isVoiceSearchOpen.value = false
            isVoiceSearchAiRequested.value = true
            isNoMicrophoneDialogVisible.value = true
        },
    )

    NoMicrophonePermissionDialog(
        visible = isNoMicrophoneDialogVisible.value,
        onDismiss = { isNoMicrophoneDialogVisible.value = false },
    )
}
