/*
 * Binds an image Uri and the intent sink for a later PhotoButton composition, one instance per
 * Uri.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class PhotoButtonContent(
    private val uri: Uri,
    private val function: (RateOrderIntent) -> Unit
) {
    @Composable
    operator fun invoke() = PhotoButton(uri, function)
}
