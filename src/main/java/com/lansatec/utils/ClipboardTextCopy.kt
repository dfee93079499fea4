/*
 * Looks up the system clipboard service once, at construction, and exposes it as clipBoard.
 */
package com.lansatec.utils

import android.content.ClipboardManager
import android.content.Context

class ClipboardTextCopy(context: Context) {

    val clipBoard: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}
