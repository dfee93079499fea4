package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

/**
 * Reports the add photo tap and opens the photo sheet.
 */
private class AddPhotoSheetClick(
    private val onIntent: (RateOrderIntent) -> Unit
) : () -> Unit {
    /**
     * Sends the same two intents, in the same order, as AddPhotoButtonClick.
     */
    override fun invoke() {
        onIntent(RateOrderIntent.TapAddPhotoButton)
        onIntent(RateOrderIntent.OpenPhotoSheet)
    }
}
