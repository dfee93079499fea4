/*
 * No-argument callback that asks, through the intent sink, to remove the one image Uri it was
 * built with.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RemovePhotoAction(
    private val uri: Uri,
    private val function: (RateOrderIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(RateOrderIntent.RemovePhoto(uri))
    }
}
