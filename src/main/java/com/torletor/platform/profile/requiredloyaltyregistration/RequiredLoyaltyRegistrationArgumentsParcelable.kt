/*
 * Moves the registration arguments across a Parcel: writeToParcel emits fields in a fixed order
 * and the nested Creator reads them back in exactly that order, so changing the order on one side
 * shifts every later field. Nullable numbers get a 0/1 presence int before the value, the enum
 * travels by its name and Booleans as 1 or 0. CREATOR exposes the Creator as the static field
 * Android reads when unparcelling.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

import android.os.Parcel
import android.os.Parcelable

data class RequiredLoyaltyRegistrationArgumentsParcelable(
  val phone: String,
  val firstName: String,
  val birthdayMillis: Long?,
  val sexId: Int?,
  val continuation: RequiredLoyaltyRegistrationContinuation,
  val continuationScreenKey: String?,
  val checkFailed: Boolean,
  val checkPending: Boolean,
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(phone)
    dest.writeString(firstName)
    // Example: a null birthday writes only 0, while 1700 writes 1 then 1700, so the reader takes
    // one or two slots.
    if (birthdayMillis == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(birthdayMillis)
    }
    if (sexId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(sexId)
    }
    // Sent by name, so valueOf on read throws IllegalArgumentException if no constant has that
    // name.
    dest.writeString(continuation.name)
    dest.writeString(continuationScreenKey)
    dest.writeInt(if (checkFailed) 1 else 0)
    dest.writeInt(if (checkPending) 1 else 0)
  }

  class Creator : Parcelable.Creator<RequiredLoyaltyRegistrationArgumentsParcelable> {
    override fun createFromParcel(parcel: Parcel) = RequiredLoyaltyRegistrationArgumentsParcelable(
      phone = parcel.readString()!!,
      firstName = parcel.readString()!!,
      birthdayMillis = if (parcel.readInt() == 0) null else parcel.readLong(),
      sexId = if (parcel.readInt() == 0) null else parcel.readInt(),
      continuation = RequiredLoyaltyRegistrationContinuation.valueOf(parcel.readString()!!),
      continuationScreenKey = parcel.readString(),
      checkFailed = parcel.readInt() != 0,
      checkPending = parcel.readInt() != 0,
    )

    override fun newArray(size: Int) = arrayOfNulls<RequiredLoyaltyRegistrationArgumentsParcelable>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RequiredLoyaltyRegistrationArgumentsParcelable> = Creator()
  }
}
