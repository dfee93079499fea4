/*
 * Holds three string identifiers a brand uses for stories.
 */
package com.torletor.platform.application.type.brand

data class StoriesBrandConfig(
    val homeStoryFeed: String,
    val profileDeliveryEvent: String,
    val profilePickupEvent: String,
)
