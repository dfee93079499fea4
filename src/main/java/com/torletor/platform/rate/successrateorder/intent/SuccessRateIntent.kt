package com.torletor.platform.rate.successrateorder.intent

import com.torletor.platform.support.navigation.SupportCommand

/**
 * The intents of the success rate screen.
 */
sealed interface SuccessRateIntent {

    /**
     * The success rate screen was opened.
     */
    data object Opened : SuccessRateIntent

    /**
     * Dismisses the success rate screen.
     */
    data object Dismiss : SuccessRateIntent

    /**
     * Opens app rating if needed.
     */
    data object OpenRateAppIfNeeded : SuccessRateIntent

    /**
     * Intent to send tips to the picker.
     */
    data object SendTipsToPicker : SuccessRateIntent

    /**
     * Intent to send tips to the courier.
     */
    data object SendTipsToCourier : SuccessRateIntent

    /**
     * Indicates that the support was shown.
     */
    data object SupportShown : SuccessRateIntent

    /**
     * Open one of support screens.
     */
    data class OpenSupport(
        val command: SupportCommand,
    ) : SuccessRateIntent

    /**
     * Stops recording.
     */
    data object StopRecording : SuccessRateIntent
}
