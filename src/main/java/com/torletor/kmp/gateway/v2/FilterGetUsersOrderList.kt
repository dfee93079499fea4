/*
 * Lists the filter values for the users' order list. Each constant's value matches its
 * @SerialName, so the serialized form and the value property give the same text.
 */
package com.torletor.kmp.gateway.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.torletor.kmp.gateway.v2.UserApi.FilterGetUsersOrderList")
enum class FilterGetUsersOrderList(val value: String) {
    @SerialName(value = "own") OWN("own"),
    @SerialName(value = "all") ALL("all"),
    @SerialName(value = "theirs") THEIRS("theirs"),
}
