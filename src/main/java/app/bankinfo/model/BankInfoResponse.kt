/*
 * Wraps a versioned list of bank entries as Gson reads it from JSON.
 */
package app.bankinfo.model

import com.google.gson.annotations.SerializedName

internal data class BankInfoResponse(
    @SerializedName("version") val version: String,
    @SerializedName("dictionary") val dictionary: List<BankInfoData>
)
