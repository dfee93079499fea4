/*
 * Defines the operation types for the legal-entity operations history as a serializable enum with
 * an explicit type serial name.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тип операции для загрузки истории операций. */
@Serializable
@SerialName("com.torletor.kmp.gateway.v1.B2BApi.OperationTypeGetLegalEntityOperationsHistory")
enum class OperationTypeGetLegalEntityOperationsHistory(val value: String) {
    @SerialName(value = "add") ADD("add"),
    @SerialName(value = "withdrawal") WITHDRAWAL("withdrawal"),
    @SerialName(value = "all") ALL("all"),
}
