package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

/**
 * Reports the add photo tap and opens the photo sheet.
 */
private class AddPhotoButtonClick(
    private val onIntent: (RateOrderIntent) -> Unit
) : () -> Unit {
    /**
     * TapAddPhotoButton is always sent before OpenPhotoSheet.
     */
    override fun invoke() {
        onIntent(RateOrderIntent.TapAddPhotoButton)
        onIntent(RateOrderIntent.OpenPhotoSheet)
    }
}
