/*
 * Holds a ClipboardManager as a public property and defines no methods.
 */
package com.torletor.platform.cart.android.common.repository

import android.content.ClipboardManager

class CopyOrderStatusRepository(
    val clipboardManager: ClipboardManager
)
