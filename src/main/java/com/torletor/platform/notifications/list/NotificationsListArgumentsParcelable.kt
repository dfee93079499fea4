/*
 * Carries the same source and section type as NotificationsListArguments across a Bundle by
 * writing each enum's name as a string and rebuilding it with valueOf.
 */
package com.torletor.platform.notifications.list

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.analytics.additional.NotificationsSource

class NotificationsListArgumentsParcelable(
    val source: NotificationsSource,
    val sectionType: SectionType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source.name)
        parcel.writeString(sectionType.name)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsListArgumentsParcelable> {
        /**
         * Reads in the order writeToParcel wrote, source first and then section type; a missing
         * string throws at !!, and an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): NotificationsListArgumentsParcelable {
            return NotificationsListArgumentsParcelable(
                source = NotificationsSource.valueOf(parcel.readString()!!),
                sectionType = SectionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NotificationsListArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
