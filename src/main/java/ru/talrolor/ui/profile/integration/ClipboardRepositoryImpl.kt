/*
 * Puts the text on the Android clipboard as a plain-text ClipData under the given label, replacing
 * the current primary clip.
 */
package ru.talrolor.ui.profile.integration

import android.content.ClipData
import android.content.ClipboardManager
import com.torletor.platform.user.ClipboardRepository

class ClipboardRepositoryImpl(
    private val clipboardManager: ClipboardManager,
) : ClipboardRepository {
    override fun copy(label: String, text: String) {
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(label, text),
        )
    }
}
