/*
 * Holds the palette in use; get() returns an assigned palette or, while palette is null, the
 * shared defaultPalette.
 */
package com.torletor.platform.palette

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object PlatformPaletteContainer {
    /**
     * Volatile, so a palette set on one thread is seen by get() on other threads.
     */
    @Volatile
    internal var palette: PlatformPalette? = null

    internal val _revision = MutableStateFlow(0)

    val revision: StateFlow<Int> = _revision.asStateFlow()

    fun get(): PlatformPalette = palette
        ?: defaultPalette
}
