/*
 * Passes a title and a source through an Android Parcel, with value equality on both fields.
 * writeToParcel and createFromParcel must keep the same order: title, then source.
 */
package com.lansatec.cardnumberone.stamps.allgoods

import android.os.Parcel
import android.os.Parcelable

class StampsAllGoodsArgumentsParcelable(
  val title: String,
  val source: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(source)
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StampsAllGoodsArgumentsParcelable) return false

    if (title != other.title) return false
    if (source != other.source) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + source.hashCode()
    return result
  }

  override fun toString(): String {
    return "StampsAllGoodsArgumentsParcelable(title=$title, source=$source)"
  }

  class Creator : Parcelable.Creator<StampsAllGoodsArgumentsParcelable> {
    /**
     * Both strings are written non-null, so the !! only fails on a parcel that writeToParcel did
     * not produce.
     */
    override fun createFromParcel(parcel: Parcel): StampsAllGoodsArgumentsParcelable {
      return StampsAllGoodsArgumentsParcelable(
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<StampsAllGoodsArgumentsParcelable?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StampsAllGoodsArgumentsParcelable> = Creator()
  }
}
