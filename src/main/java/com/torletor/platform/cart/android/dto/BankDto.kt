package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.entity.payment.Bank
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without package_name still decodes, with packageName left empty.
 */
@Serializable
data class BankDto(
    val bankName: String,
    @SerialName("logoURL") val logoUrl: String,
    val schema: String,
    @SerialName("package_name") val packageName: String = ""
) {
    /**
     * The arguments are positional, so their order must match Bank's constructor.
     */
    fun toDomain() = Bank(bankName, logoUrl, schema, packageName)
}
