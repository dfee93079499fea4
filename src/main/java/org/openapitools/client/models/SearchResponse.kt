package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* @param timezoneOffset Часовой пояс
*/
@Serializable
data class SearchResponse (
    @SerialName(value = "UserAddressList") 
    val userAddressList: kotlin.collections.List<UserAddress>,

    @Contextual @SerialName(value = "TotalCount") 
    val totalCount: java.math.BigDecimal,

    @SerialName(value = "TimezoneOffset") 
    val timezoneOffset: String
)
