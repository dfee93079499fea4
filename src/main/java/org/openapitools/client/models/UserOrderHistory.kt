package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* User order history
*
* @param orders List of user's orders
*/
        @Serializable

data class UserOrderHistory (

    /* List of user's orders */
    @SerialName(value = "orders") @Required val orders: kotlin.collections.List<UserOrderHistoryItem>,

    @SerialName(value = "pagination") val pagination: UserOrderHistoryPagination? = null

)
