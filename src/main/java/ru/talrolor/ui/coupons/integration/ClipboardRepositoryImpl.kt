/*
 * Copies a string to the system clipboard as plain text with an empty label, through the clipboard
 * held by the injected ClipboardTextCopy.
 */
package ru.talrolor.ui.coupons.integration

import android.content.ClipData
import com.lansatec.utils.ClipboardTextCopy
import com.torletor.platform.coupons.repository.ClipboardRepository

class ClipboardRepositoryImpl(private val clipboardTextCopy: ClipboardTextCopy) : ClipboardRepository {

    override fun copy(data: String) {
        val clip: ClipData = ClipData.newPlainText("", data)
        clipboardTextCopy.clipBoard.setPrimaryClip(clip)
    }
}
