/*
 * Describes one feedback choice: an id, a title and optional icon strings.
 */
package com.torletor.platform.rate.api.data.entity

data class FeedbackOption(
    val id: String,
    val title: String,
    val icons: List<String>?
)
