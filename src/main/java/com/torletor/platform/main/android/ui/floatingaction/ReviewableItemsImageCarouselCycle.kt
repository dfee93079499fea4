/*
 * Advances a shared image index every three seconds, looping until cancelled or the list becomes
 * empty, and clamps the index each time so a shrunk list cannot leave it out of range.
 */
package com.torletor.platform.main.android.ui.floatingaction

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private const val IMAGE_DELAY_MS = 3_000L

internal suspend fun cycleReviewableItemsImages(
    images: MutableState<List<Drawable>>,
    index: MutableIntState
) {
    if (images.value.isEmpty()) return
    index.intValue = index.intValue.coerceIn(0, images.value.lastIndex)
    if (images.value.isEmpty()) return
    delay(IMAGE_DELAY_MS)
    while (true) {
        val size = images.value.size
        if (size == 0) return
        // Wraps around, for example size 3 and index 2 give 0.
        index.intValue = (index.intValue.coerceIn(0, size - 1) + 1) % size
        if (images.value.isEmpty()) return
        delay(IMAGE_DELAY_MS)
    }
}
