/*
 * Carries one session's fields through a Parcel as seven values in a fixed order: six strings and
 * one int. createFromParcel reads them back in exactly the order writeToParcel wrote them, so
 * reordering either side alone would shift every later field.
 */
package com.torletor.platform.profile.sessions

import android.os.Parcel
import android.os.Parcelable

data class ActiveSessionParcelable(
    val id: String,
    val created: String,
    val updated: String,
    val deviceType: Int,
    val deviceId: String,
    val guid: String,
    val ip: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeInt(deviceType)
        parcel.writeString(deviceId)
        parcel.writeString(guid)
        parcel.writeString(ip)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActiveSessionParcelable> {
        override fun createFromParcel(parcel: Parcel): ActiveSessionParcelable {
            // Each string read is asserted non-null with !!, so a parcel holding a null in any
            // string slot throws NullPointerException instead of building a session.
            val id = parcel.readString()!!
            val created = parcel.readString()!!
            val updated = parcel.readString()!!
            val deviceType = parcel.readInt()
            val deviceId = parcel.readString()!!
            val guid = parcel.readString()!!
            val ip = parcel.readString()!!
            return ActiveSessionParcelable(id, created, updated, deviceType, deviceId, guid, ip)
        }

        override fun newArray(size: Int): Array<ActiveSessionParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
