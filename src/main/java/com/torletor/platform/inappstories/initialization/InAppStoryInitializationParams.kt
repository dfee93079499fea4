/*
 * User id, optional tags and authorization flag used to set up the SDK.
 */
package com.torletor.platform.inappstories.initialization

data class InAppStoryInitializationParams(
    val userId: String,
    val tags: List<String>?,
    val isAuthorized: Boolean
)
