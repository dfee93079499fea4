/*
 * Carries a user's store record across Android Parcel boundaries and converts it to and from the
 * UserStore domain model. writeToParcel flattens the fields in a fixed sequence, and the CREATOR
 * reads them back in that same sequence. Adding, removing or reordering a field therefore means
 * changing both sides together. Booleans travel as 1 or 0 ints, and nullable values rely on either
 * the built-in null handling of strings or a leading presence flag.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.useraddress.data.UserStore

data class UserStoreParcelable(
    val id: String,
    val type: String,
    val address: String,
    val cityName: String,
    val cityKey: String,
    val isEcomAvailable: Boolean,
    val is24hStore: Boolean,
    val opensAt: String?,
    val closesAt: String?,
    val lat: Double,
    val long: Double,
    val isDefaultStore: Boolean,
    val hasPetShop: Boolean,
    val pickupEnable: Boolean,
    val offlineEnable: Boolean,
    val storeOpen: String,
    val storeClose: String,
    val isSelected: Boolean,
    val regionId: Int?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field, since a
     * Parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(type)
        writeString(address)
        writeString(cityName)
        writeString(cityKey)
        // Each boolean is stored as an int; the reader treats any nonzero value as true.
        writeInt(if (isEcomAvailable) 1 else 0)
        writeInt(if (is24hStore) 1 else 0)
        // writeString accepts null, so the nullable opening and closing times need no separate
        // marker.
        writeString(opensAt)
        writeString(closesAt)
        writeDouble(lat)
        writeDouble(long)
        writeInt(if (isDefaultStore) 1 else 0)
        writeInt(if (hasPetShop) 1 else 0)
        writeInt(if (pickupEnable) 1 else 0)
        writeInt(if (offlineEnable) 1 else 0)
        writeString(storeOpen)
        writeString(storeClose)
        writeInt(if (isSelected) 1 else 0)
        // A presence marker precedes the optional region id
        if (regionId == null) {
            writeInt(0)
        } else {
            // For example, regionId 7 writes 1 then 7, while null writes only 0. The reader reads
            // the 0 and consumes no further int.
            writeInt(1)
            writeInt(regionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStoreParcelable> =
            object : Parcelable.Creator<UserStoreParcelable> {
                // The !! on required strings throws a NullPointerException if the parcel holds
                // null where a non-null field is expected.
                override fun createFromParcel(parcel: Parcel): UserStoreParcelable = with(parcel) {
                    UserStoreParcelable(
                        id = readString()!!,
                        type = readString()!!,
                        address = readString()!!,
                        cityName = readString()!!,
                        cityKey = readString()!!,
                        isEcomAvailable = readInt() != 0,
                        is24hStore = readInt() != 0,
                        opensAt = readString(),
                        closesAt = readString(),
                        lat = readDouble(),
                        long = readDouble(),
                        isDefaultStore = readInt() != 0,
                        hasPetShop = readInt() != 0,
                        pickupEnable = readInt() != 0,
                        offlineEnable = readInt() != 0,
                        storeOpen = readString()!!,
                        storeClose = readString()!!,
                        isSelected = readInt() != 0,
                        regionId = if (readInt() == 0) null else readInt()
                    )
                }

                // Framework hook that allocates an array of the given size, with every slot
                // initially null.
                override fun newArray(size: Int): Array<UserStoreParcelable?> = arrayOfNulls(size)
            }
    }
}

/**
 * Copies each field by name into the domain model, including the nullable times and region id as
 * they are.
 */
fun UserStoreParcelable.toDomain(): UserStore {
    return UserStore(
        id = id,
        type = type,
        address = address,
        cityName = cityName,
        cityKey = cityKey,
        isEcomAvailable = isEcomAvailable,
        is24hStore = is24hStore,
        opensAt = opensAt,
        closesAt = closesAt,
        hasPetShop = hasPetShop,
        lat = lat,
        long = long,
        isDefaultStore = isDefaultStore,
        storeOpen = storeOpen,
        storeClose = storeClose,
        pickupEnable = pickupEnable,
        offlineEnable = offlineEnable,
        isSelected = isSelected,
        regionId = regionId
    )
}

fun UserStore.toParcelable(): UserStoreParcelable {
    return UserStoreParcelable(
        id = id,
        type = type,
        address = address,
        cityName = cityName,
        cityKey = cityKey,
        isEcomAvailable = isEcomAvailable,
        is24hStore = is24hStore,
        opensAt = opensAt,
        closesAt = closesAt,
        lat = lat,
        long = long,
        isDefaultStore = isDefaultStore,
        hasPetShop = hasPetShop,
        pickupEnable = pickupEnable,
        offlineEnable = offlineEnable,
        storeOpen = storeOpen,
        storeClose = storeClose,
        isSelected = isSelected,
        regionId = regionId
    )
}
