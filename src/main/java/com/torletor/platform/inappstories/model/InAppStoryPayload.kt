/*
 * Immutable value pairing one in-app story's id with its banner number, optional title and format.
 */
package com.torletor.platform.inappstories.model

data class InAppStoryPayload(
    val inAppStoryId: String,
    val bannerId: Int,
    val title: String?,
    val format: String
)
