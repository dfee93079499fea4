/*
 * Carries the my-children screen's skip-button flag across a Bundle or Parcel boundary. The parcel
 * holds only this one flag. The fragment rebuilds the full MyChildrenArguments from it and
 * supplies the source itself. Writing and reading must stay in the same order and use the same
 * type.
 */
package com.torletor.platform.children.mychildren

import android.os.Parcel
import android.os.Parcelable

internal class MyChildrenArgumentsParcelable(
    val isSkipButtonVisible: Boolean,
) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an Int, 1 for true and 0 for false, because the code stores a
        // single int value.
        dest.writeInt(if (isSkipButtonVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyChildrenArgumentsParcelable) return false

        return isSkipButtonVisible == other.isSkipButtonVisible
    }

    override fun hashCode(): Int {
        return isSkipButtonVisible.hashCode()
    }

    override fun toString(): String {
        return "MyChildrenArgumentsParcelable(isSkipButtonVisible=$isSkipButtonVisible)"
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyChildrenArgumentsParcelable> {

        override fun createFromParcel(parcel: Parcel): MyChildrenArgumentsParcelable {
            // Any nonzero int reads back as true, so a written 1 gives true and 0 gives false.
            return MyChildrenArgumentsParcelable(isSkipButtonVisible = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MyChildrenArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }
  }
