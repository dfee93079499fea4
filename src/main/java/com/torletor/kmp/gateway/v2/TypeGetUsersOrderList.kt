/*
 * Lists the two order types, delivery and pickup. Each value string equals its @SerialName, so
 * serialization and the value property agree.
 */
package com.torletor.kmp.gateway.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.torletor.kmp.gateway.v2.UserApi.TypeGetUsersOrderList")
enum class TypeGetUsersOrderList(val value: String) {
    @SerialName(value = "delivery") DELIVERY("delivery"),
    @SerialName(value = "pickup") PICKUP("pickup"),
}
