/*
 * Models seven optional boolean flags, each read and written under its PascalCase key by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to null, so a key missing from the input decodes as null rather than false.
 * Code that uses goods gets a deprecation warning at compile time.
 */
@Serializable
data class GetOrderReturnParameter(

    @SerialName(value = "OrderItem") 
    val orderItem: Boolean? = null,

    @Deprecated(message = "")
    @SerialName(value = "Goods") 
    val goods: Boolean? = null,

    @SerialName(value = "Address") 
    val address: Boolean? = null,

    @SerialName(value = "UserAddress") 
    val userAddress: Boolean? = null,

    @SerialName(value = "Substitutes") 
    val substitutes: Boolean? = null,

    @SerialName(value = "GoodsItem") 
    val goodsItem: Boolean? = null,

    @SerialName(value = "AvailablePaymentTypes") 
    val availablePaymentTypes: Boolean? = null

)
