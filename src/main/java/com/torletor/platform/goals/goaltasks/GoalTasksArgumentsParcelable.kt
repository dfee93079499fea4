/*
 * Parcelable form of the goal tasks analytics source, written and restored by its constant name.
 */
package com.torletor.platform.goals.goaltasks

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goals.analytics.GoalsAnalyticSource

data class GoalTasksArgumentsParcelable(val analyticSource: GoalsAnalyticSource): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so reading depends on that constant name still existing.
        parcel.writeString(analyticSource.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoalTasksArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel) = GoalTasksArgumentsParcelable(
                GoalsAnalyticSource.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int) = arrayOfNulls<GoalTasksArgumentsParcelable>(size)
        }
    }
}
