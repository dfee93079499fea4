/*
 * Groups one serializable enum of operation-type filters; the class has no client and no
 * functions.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class PurchasesApi {

    @Serializable
    public enum class OperationTypeGetPurchases(public val `value`: String) {
        @SerialName(value = "none")
        NONE("none"),
        @SerialName(value = "add")
        ADD("add"),
        @SerialName(value = "return")
        RETURN("return"),
        @SerialName(value = "expiration")
        EXPIRATION("expiration"),
        @SerialName(value = "payment")
        PAYMENT("payment"),
        @SerialName(value = "allIncome")
        ALL_INCOME("allIncome"),
        @SerialName(value = "allWithdrawal")
        ALL_WITHDRAWAL("allWithdrawal"),
        @SerialName(value = "all")
        ALL("all"),
    }
}
