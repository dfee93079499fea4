/*
 * Routes a chosen index to one of two callbacks, each given that index and the captured title,
 * then plays haptic feedback on the captured view.
 */
package com.torletor.platform.goods.details.content

import android.view.View
import com.torletor.uikit.extensions.performHaptic

/**
 * Invokable wrapper for [onSelected] and [onOther] lambda.
 */
private class HapticClickListener(
    private val selectedIndex: Int,
    private val onOther: (Int, String) -> Unit,
    private val title: String,
    private val onSelected: (Int, String) -> Unit,
    private val view: View,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // With selectedIndex 2, tapping index 2 calls onSelected, while index 0 calls onOther.
        if (index != selectedIndex) {
            onOther.invoke(index, title)
        } else {
            onSelected.invoke(index, title)
        }
        view.performHaptic()
    }
}
