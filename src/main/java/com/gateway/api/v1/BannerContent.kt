/*
 * Holds serializable banner data; only the link may be absent, and it then defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BannerContent(val title: String, val gaLabel: String, val image: String, val link: String? = null)
