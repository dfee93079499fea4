/*
 * Serializable list of feedback options, each mapped to a domain FeedbackOption.
 */
package com.torletor.platform.rate.api.data.dto

import com.torletor.platform.rate.api.data.entity.FeedbackOption
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackOptionDto(
    val options: List<OptionDto>,
) {
    @Serializable
    data class OptionDto(
        val id: String,
        val title: String,
    ) {
        /**
         * The third FeedbackOption argument is passed by position as null.
         */
        fun toDomain() = FeedbackOption(
            id = id,
            title = title,
            null,
        )
    }
}
