/*
 * Carries one comment id through a Bundle so the report-comment screen can rebuild its arguments.
 * writeToParcel and createFromParcel must keep the same field order, which here is a single Int.
 */
package com.torletor.platform.goods.reportcomment

import android.os.Parcel
import android.os.Parcelable

data class ReportCommentArgumentsParcelable(val commentId: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(commentId)
    }

    companion object CREATOR : Parcelable.Creator<ReportCommentArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ReportCommentArgumentsParcelable(
                commentId = readInt()
            )
        }

        override fun newArray(size: Int): Array<ReportCommentArgumentsParcelable?> =
            arrayOfNulls(size)

    }
}
