/*
 * Holds a search result: a list of UserAddress entries, a total count and a timezone offset
 * string.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON uses the capitalized SerialName keys, not the Kotlin property names.
 */
@Serializable
data class SearchResponse(@SerialName("UserAddressList")
                          val userAddressList: List<UserAddress>,
                          @SerialName("TotalCount")
                          val totalCount: Double,
                          @SerialName("TimezoneOffset")
                          val timezoneOffset: String)
