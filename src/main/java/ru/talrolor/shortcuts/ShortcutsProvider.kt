package ru.talrolor.shortcuts

import android.content.Context

/**
 * Keeps the given Context for as long as this instance lives.
 */
class ShortcutsProvider(private val context: Context) {
}
