package com.torletor.platform.entity.toggles

// targetSsids comes first in equals, hashCode and toString, but last in the public constructor.
data class WifiStorePresenceNotificationConfig private constructor(
    val targetSsids: List<String>,
    val title: String?,
    val body: String?,
    val deeplink: String?,
    val imageUrl: String?
) {
    /**
     * The public constructor takes targetSsids last and passes it first, so component1() returns
     * targetSsids.
     */
    constructor(
        title: String?,
        body: String?,
        deeplink: String?,
        imageUrl: String?,
        targetSsids: List<String>
    ) : this(targetSsids, title, body, deeplink, imageUrl)
}
