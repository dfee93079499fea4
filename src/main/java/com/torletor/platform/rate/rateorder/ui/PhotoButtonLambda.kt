/*
 * Wraps a photo URI and a callback so that calling the instance as a composable renders
 * PhotoButton with both.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import androidx.compose.runtime.Composable

class PhotoButtonLambda(
    private val uri: Uri,
    private val function: (Any) -> Unit
) {
    @Composable
    operator fun invoke() {
        PhotoButton(uri, function)
    }
}
