/*
 * Sends a RemovePhoto intent for the one photo Uri captured when the click handler was built.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

private class RemovePhotoClick(
    private val onIntent: (RateOrderIntent) -> Unit,
    private val uri: Uri
) : () -> Unit {
    override fun invoke() {
        onIntent(RateOrderIntent.RemovePhoto(uri))
    }
}
