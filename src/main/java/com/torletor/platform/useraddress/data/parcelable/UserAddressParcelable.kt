/*
 * Carries a user's delivery address across an Android Parcel, for example between screens or in
 * saved state. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, because a Parcel holds no field names. Each nullable number, flag, enum or nested
 * location is written as a presence int (1 or 0), followed by the value only when the int is 1.
 * Strings go through writeString and readString, which keep null themselves.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.kmp.receivemethod.data.BuildingType
import kotlinx.parcelize.parcelableCreator

data class UserAddressParcelable(
    val id: Long?,
    val houseNumber: String?,
    val flatNumber: String?,
    val entranceNumber: String?,
    val flatFloor: String?,
    val information: String?,
    val isVacationHome: Boolean,
    val selected: Boolean?,
    @JvmField
    val townTitle: String?,
    val district: String?,
    val districtId: Int?,
    val editable: Boolean?,
    val streetTitle: String?,
    val houseFrame: String?,
    val houseBuilding: String?,
    val latLng: LatLngParcelable?,
    val zoneType: String?,
    val addressCityAction: String?,
    val townId: String?,
    val phone: String?,
    @JvmField
    val isOffice: Boolean?,
    val passRequired: Boolean?,
    val isLastUsed: Boolean?,
    val intercom: String?,
    val buildingType: BuildingType?,
    val deliveryStoreId: String?,
    val deliveryStoreCityName: String?,
    val dontCallADoorbell: Boolean?,
    val leaveOrderAtDoor: Boolean?
) : Parcelable {
    /**
     * Rebuilds an instance by reading values in the constructor's argument order, which is also
     * the order writeToParcel writes them. Adding, removing or moving a field on one side only
     * shifts every later read onto the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<UserAddressParcelable> {
        /**
         * Each guarded read tests the presence int first. For example, selected = false was
         * written as 1 then 0, so this reads false, while null was written as a lone 0.
         * buildingType is rebuilt with BuildingType.valueOf, which throws if the stored name
         * matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = UserAddressParcelable(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<LatLngParcelable>().createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            if (parcel.readInt() != 0) BuildingType.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        /**
         * Fills the array with nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserAddressParcelable?>(size)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(houseNumber)
            writeString(flatNumber)
            writeString(entranceNumber)
            writeString(flatFloor)
            writeString(information)
            // isVacationHome is non-nullable, so it is one int with no presence flag, and the
            // reader takes it in one readInt.
            writeInt(if (isVacationHome) 1 else 0)
            selected?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            writeString(townTitle)
            writeString(district)
            districtId?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            editable?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            writeString(streetTitle)
            writeString(houseFrame)
            writeString(houseBuilding)
            // The nested location writes its own fields inline with no class name, so the reader
            // must call LatLngParcelable's creator directly at this same position.
            latLng?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            writeString(zoneType)
            writeString(addressCityAction)
            writeString(townId)
            writeString(phone)
            isOffice?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            passRequired?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            isLastUsed?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            writeString(intercom)
            // The enum is stored by its constant name, so the reading side only works while that
            // name still exists in BuildingType.
            buildingType?.let { writeInt(1); writeString(it.name) } ?: writeInt(0)
            writeString(deliveryStoreId)
            writeString(deliveryStoreCityName)
            dontCallADoorbell?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            leaveOrderAtDoor?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        }
    }
}
