package com.torletor.platform.combo.combolisting.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.combo.ComboPreview

/**
 * Interface for resolving payload of the combo listing.
 */
internal fun interface ComboListingPayloadResolver {
    /**
     * Result of resolving payload.
     */
    sealed interface Result {
        /**
         * Represents success result.
         *
         * @property title Title of the screen.
         * @property comboCarouselId Carousel id of received payload.
         * @property comboCarouselName Carousel name of received payload.
         * @property previews List of [ComboPreview] items.
         */
        data class Success(
            val title: String,
            val comboCarouselId: String,
            val comboCarouselName: String,
            val previews: ArrayList<ComboPreview>,
        ) : Result

        /**
         * Represents empty result.
         */
        data object Empty : Result

        /**
         * Represents error result.
         *
         * @property error Error.
         */
        data class Error(val error: BaseError) : Result
    }

    /**
     * Suspend method for resolving payload.
     *
     * @param comboId Id of the combo to resolve payload.
     *
     * @return [Result].
     *
     * @see [Result].
     * @see [Result.Success].
     * @see [Result.Error].
     * @see [Result.Empty].
     */
    suspend fun resolve(comboId: Long): Result
}
