/*
 * Carries an API error across Android parcels. The data class holds the error fields, and
 * writeToParcel flattens them in a fixed order. The companion CREATOR rebuilds an instance by
 * reading that same order back.
 */
package com.torletor.platform.netclient.error

import android.os.Parcel
import android.os.Parcelable

import com.lansatec.core.error.errors.ApiErrorNew

data class ApiErrorNewParcelable(
    val code: String,
    val httpCode: Int,
    val message: String?,
    val nextTryAllowedAt: String?,
    val errorClass: String?,
    val errorType: ApiErrorNew.ErrorType,
    val description: String?
) : BaseNetworkErrorParcelable {
    companion object CREATOR : Parcelable.Creator<ApiErrorNewParcelable> {
        override fun createFromParcel(source: Parcel): ApiErrorNewParcelable {
            // Reads must follow writeToParcel's order exactly. code and errorType are read with
            // !!, so a null in either slot throws instead of producing an instance.
            return ApiErrorNewParcelable(
                code = source.readString()!!,
                httpCode = source.readInt(),
                message = source.readString(),
                nextTryAllowedAt = source.readString(),
                errorClass = source.readString(),
                errorType = ApiErrorNew.ErrorType.valueOf(source.readString()!!),
                description = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiErrorNewParcelable?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeInt(httpCode)
        writeString(message)
        writeString(nextTryAllowedAt)
        writeString(errorClass)
        // The enum travels by name and is restored with valueOf, so renaming a constant makes
        // parcels written before the rename fail with IllegalArgumentException.
        writeString(errorType.name)
        writeString(description)
    }
}
