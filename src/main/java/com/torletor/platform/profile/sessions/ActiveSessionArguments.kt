/*
 * Bundles the session shown as current with the list of other sessions so both can pass through an
 * Android Parcel together. The read order must match the write order: the current session first,
 * then a count, then that many other sessions.
 */
package com.torletor.platform.profile.sessions

import android.os.Parcel
import android.os.Parcelable

data class ActiveSessionArguments(
    val currentSession: ActiveSessionParcelable,
    val otherSessions: ArrayList<ActiveSessionParcelable>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currentSession.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many session records to read back; an empty list
        // writes 0 and reads none.
        parcel.writeInt(otherSessions.size)
        otherSessions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActiveSessionArguments> {
        override fun createFromParcel(parcel: Parcel): ActiveSessionArguments {
            val currentSession = ActiveSessionParcelable.createFromParcel(parcel)
            val size = parcel.readInt()
            val otherSessions = ArrayList<ActiveSessionParcelable>(size)
            repeat(size) {
                otherSessions.add(ActiveSessionParcelable.createFromParcel(parcel))
            }
            return ActiveSessionArguments(currentSession, otherSessions)
        }

        override fun newArray(size: Int): Array<ActiveSessionArguments?> {
            return arrayOfNulls(size)
        }
    }
}
