/*
 * Handles a photo-button tap by sending two intents through one callback, TapAddPhotoButton first
 * and then OpenPhotoSheet. It is not composable, so click handlers can call it.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class PhotoButtonTapLambda(
    private val onIntent: (RateOrderIntent) -> Unit,
) {
    operator fun invoke() {
        RateOrderIntent
            .TapAddPhotoButton
            .also(onIntent)
        RateOrderIntent
            .OpenPhotoSheet
            .also(onIntent)
    }
}
