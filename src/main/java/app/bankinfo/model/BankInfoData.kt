/*
 * Holds one bank's entry as Gson reads it from JSON, each field bound to its annotated key.
 */
package app.bankinfo.model

import com.google.gson.annotations.SerializedName

internal data class BankInfoData(
    @SerializedName("schema") val schema: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("bankName") val bankName: String,
    @SerializedName("logoURL") val logoURL: String
)
