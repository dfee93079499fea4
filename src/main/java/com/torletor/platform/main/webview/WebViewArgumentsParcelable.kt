/*
 * Carries the web-view URL through a Bundle as a Parcelable. writeToParcel writes one string and
 * CREATOR reads one back, so any added field needs matching write and read steps in the same
 * order.
 */
package com.torletor.platform.main.webview

import android.os.Parcel
import android.os.Parcelable

internal class WebViewArgumentsParcelable(
    val url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewArgumentsParcelable> =
            object : Parcelable.Creator<WebViewArgumentsParcelable> {
                // A null string read from the parcel throws here.
                override fun createFromParcel(parcel: Parcel) =
                    WebViewArgumentsParcelable(parcel.readString()!!)

                override fun newArray(size: Int): Array<WebViewArgumentsParcelable?> =
                    arrayOfNulls(size)
            }
    }
}
