/*
 * Carries the stores map screen's launch arguments across an Android Parcel and maps them to and
 * from the domain StoresMapArguments. The outer class writes its flags, tab enum, back key,
 * filters and an optional nested stock-search block into the parcel in one fixed order, and its
 * CREATOR reads them back in that same order. The stock-search block writes its store record
 * inline, ahead of its own goods fields. The two extension functions at the end copy field by
 * field between the parcelable and domain shapes, so a new field must be added to the writer, the
 * reader and both mappers.
 */
package com.torletor.platform.receivemethod.map

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.UserStore

/**
 * Every field has a default, so callers can build it with only the arguments they need.
 * preselectedUserStore is the UserStoreParcelable from the useraddress parcelable package, not the
 * nested class of the same name below.
 */
data class StoresMapArgumentsParcelable(
    val isStoresTabSelected: Boolean = false,
    val isActionTypeEnabled: Boolean = false,
    val forceSwitchToTab: Boolean = false,
    val preselectedTab: MyAddressesPreselectedTab = MyAddressesPreselectedTab.DELIVERY,
    val backNavigationScreenKey: String? = null,
    val initialFilters: List<String> = listOf(),
    val searchStockDataParcelable: SearchStockDataParcelable? = null,
    val preselectedUserStore: com.torletor.platform.useraddress.data.parcelable.UserStoreParcelable? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format, and createFromParcel reads the same sequence.
     * Reordering or adding a write on one side only shifts every later read. With no stock data,
     * the layout is int, int, int, string, string, string list, int 0, then the store parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isStoresTabSelected) 1 else 0)
        dest.writeInt(if (isActionTypeEnabled) 1 else 0)
        dest.writeInt(if (forceSwitchToTab) 1 else 0)
        // The enum travels by its constant name, so renaming a constant makes valueOf in the
        // reader throw IllegalArgumentException for parcels written with the old name.
        dest.writeString(preselectedTab.name)
        dest.writeString(backNavigationScreenKey)
        dest.writeStringList(initialFilters)
        // A 0 or 1 presence flag comes before the nested block. When the flag is 1, the block's
        // fields follow inline with no class name, so the reader must call the nested CREATOR
        // directly.
        if (searchStockDataParcelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            searchStockDataParcelable.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name along with the object, which is why the reader
        // passes a class loader to readParcelable.
        dest.writeParcelable(preselectedUserStore, flags)
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field the
     * Parcelable contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<StoresMapArgumentsParcelable> {
        override fun createFromParcel(parcel: Parcel): StoresMapArgumentsParcelable {
            val isTabSelected = parcel.readInt() != 0
            val isActionTypeEnabled = parcel.readInt() != 0
            val forceSwitchToTab = parcel.readInt() != 0
            // The tab name is never null when written above, so the !! and valueOf only throw on a
            // parcel that writeToParcel did not produce.
            val preselectedTab = MyAddressesPreselectedTab.valueOf(parcel.readString()!!)
            val backNavigationScreenKey = parcel.readString()
            // initialFilters is never null when written, so this returns a list, and an empty
            // filter list comes back as an empty list.
            val initialFilters = parcel.createStringArrayList()!!
            val searchStockDataParcelable = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the nested block from the current parcel position, consuming exactly the
                // values SearchStockDataParcelable.writeToParcel wrote.
                SearchStockDataParcelable.CREATOR.createFromParcel(parcel)
            }
            val preselectedUserStore =
                parcel.readParcelable<com.torletor.platform.useraddress.data.parcelable.UserStoreParcelable>(
                    StoresMapArgumentsParcelable::class.java.classLoader
                )
            // Arguments are passed by position in constructor order, so reordering the constructor
            // parameters would silently swap same-typed values.
            return StoresMapArgumentsParcelable(
                isTabSelected,
                isActionTypeEnabled,
                forceSwitchToTab,
                preselectedTab,
                backNavigationScreenKey,
                initialFilters,
                searchStockDataParcelable,
                preselectedUserStore
            )
        }

        override fun newArray(size: Int): Array<StoresMapArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A flat copy of a store record for parcelling. The five String fields that default to "" are
     * the ones the mappers below do not carry, so a domain round trip leaves them empty.
     */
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
        val hasPetShop: Boolean,
        val lat: Double,
        val long: Double,
        val isDefaultStore: Boolean,
        val alias: String = "",
        val name: String = "",
        val localTimeZoneOffset: String = "",
        val addressFull: String = "",
        val localTimeZone: String = "",
        val pickupEnable: Boolean,
        val offlineEnable: Boolean,
        val storeOpen: String,
        val storeClose: String,
        val selected: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes twenty-three values in declaration order. The nullable opensAt and closesAt go
         * through writeString, which accepts null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(type)
            writeString(address)
            writeString(cityName)
            writeString(cityKey)
            writeInt(if (isEcomAvailable) 1 else 0)
            writeInt(if (is24hStore) 1 else 0)
            writeString(opensAt)
            writeString(closesAt)
            writeInt(if (hasPetShop) 1 else 0)
            writeDouble(lat)
            writeDouble(long)
            writeInt(if (isDefaultStore) 1 else 0)
            writeString(alias)
            writeString(name)
            writeString(localTimeZoneOffset)
            writeString(addressFull)
            writeString(localTimeZone)
            writeInt(if (pickupEnable) 1 else 0)
            writeInt(if (offlineEnable) 1 else 0)
            writeString(storeOpen)
            writeString(storeClose)
            writeInt(if (selected) 1 else 0)
        }

        /**
         * Reads fields strictly in the order writeToParcel wrote them, because the parcel holds no
         * field names.
         */
        companion object CREATOR : Parcelable.Creator<UserStoreParcelable> {
            override fun createFromParcel(parcel: Parcel): UserStoreParcelable {
                // Each non-null String field is asserted with !!, so a parcel holding null at one
                // of these positions throws NullPointerException instead of building a partial
                // store.
                val id = parcel.readString()!!
                val type = parcel.readString()!!
                val address = parcel.readString()!!
                val cityName = parcel.readString()!!
                val cityKey = parcel.readString()!!
                val isEcomAvailable = parcel.readInt() != 0
                val is24hStore = parcel.readInt() != 0
                // opensAt and closesAt are the only strings read without !!, which matches their
                // nullable types.
                val opensAt = parcel.readString()
                val closesAt = parcel.readString()
                val hasPetShop = parcel.readInt() != 0
                val lat = parcel.readDouble()
                val long = parcel.readDouble()
                val isDefaultStore = parcel.readInt() != 0
                val alias = parcel.readString()!!
                val name = parcel.readString()!!
                val localTimeZoneOffset = parcel.readString()!!
                val addressFull = parcel.readString()!!
                val localTimeZone = parcel.readString()!!
                val pickupEnable = parcel.readInt() != 0
                val offlineEnable = parcel.readInt() != 0
                val storeOpen = parcel.readString()!!
                val storeClose = parcel.readString()!!
                val selected = parcel.readInt() != 0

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
                    hasPetShop = hasPetShop,
                    lat = lat,
                    long = long,
                    isDefaultStore = isDefaultStore,
                    alias = alias,
                    name = name,
                    localTimeZoneOffset = localTimeZoneOffset,
                    addressFull = addressFull,
                    localTimeZone = localTimeZone,
                    pickupEnable = pickupEnable,
                    offlineEnable = offlineEnable,
                    storeOpen = storeOpen,
                    storeClose = storeClose,
                    selected = selected
                )
            }

            override fun newArray(size: Int): Array<UserStoreParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Pairs a store with goods details for a stock lookup. goodsId is written as an Int and
     * initialGoodsStock as a Long.
     */
    data class SearchStockDataParcelable(
        val store: UserStoreParcelable,
        val goodsId: Int,
        val isWeightGoods: Boolean,
        val initialGoodsStock: Long,
        val needToHideStock: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The store is written inline with no presence flag because it is non-null, and its
            // values come before goodsId in the parcel.
            store.writeToParcel(dest, flags)
            dest.writeInt(goodsId)
            dest.writeInt(if (isWeightGoods) 1 else 0)
            dest.writeLong(initialGoodsStock)
            dest.writeInt(if (needToHideStock) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<SearchStockDataParcelable> {
            override fun createFromParcel(parcel: Parcel): SearchStockDataParcelable {
                // Reading the store first mirrors writeToParcel. It consumes the twenty-three
                // store values before goodsId is read.
                val store = UserStoreParcelable.CREATOR.createFromParcel(parcel)
                val goodsId = parcel.readInt()
                val isWeightGoods = parcel.readInt() != 0
                val initialGoodsStock = parcel.readLong()
                val needToHideStock = parcel.readInt() != 0
                return SearchStockDataParcelable(
                    store,
                    goodsId,
                    isWeightGoods,
                    initialGoodsStock,
                    needToHideStock
                )
            }

            override fun newArray(size: Int): Array<SearchStockDataParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Builds the domain arguments from the parcelled form. preselectedUserStore is not passed on, and
 * the nested store drops alias, name, addressFull and the two time zone fields.
 */
fun StoresMapArgumentsParcelable.toDomain(): StoresMapArguments {
    return StoresMapArguments(
        isStoresTabSelected = isStoresTabSelected,
        isActionTypeEnabled = isActionTypeEnabled,
        forceSwitchToTab = forceSwitchToTab,
        preselectedTab = preselectedTab,
        backNavigationScreenKey = backNavigationScreenKey,
        initialFilters = initialFilters,
        searchStockData = searchStockDataParcelable?.let { searchStockDataParcelable ->
            with(searchStockDataParcelable) {
                StoresMapArguments.SearchStockData(
                    store = UserStore(
                        id = store.id,
                        type = store.type,
                        address = store.address,
                        cityName = store.cityName,
                        cityKey = store.cityKey,
                        isEcomAvailable = store.isEcomAvailable,
                        is24hStore = store.is24hStore,
                        opensAt = store.opensAt,
                        closesAt = store.closesAt,
                        hasPetShop = store.hasPetShop,
                        lat = store.lat,
                        long = store.long,
                        isDefaultStore = store.isDefaultStore,
                        pickupEnable = store.pickupEnable,
                        offlineEnable = store.offlineEnable,
                        storeOpen = store.storeOpen,
                        storeClose = store.storeClose,
                        isSelected = true
                    ),
                    goodsId = goodsId,
                    isWeightGoods = isWeightGoods,
                    initialGoodsStock = initialGoodsStock,
                    needToHideStock = needToHideStock
                )
            }
        }
    )
}

/**
 * The inverse mapping, used to pass domain arguments through a Parcel. preselectedUserStore stays
 * at its null default, and the five unmapped store strings stay at "".
 */
fun StoresMapArguments.toParcelable(): StoresMapArgumentsParcelable {
    return StoresMapArgumentsParcelable(
        isStoresTabSelected = isStoresTabSelected,
        isActionTypeEnabled = isActionTypeEnabled,
        forceSwitchToTab = forceSwitchToTab,
        preselectedTab = preselectedTab,
        backNavigationScreenKey = backNavigationScreenKey,
        initialFilters = initialFilters,
        searchStockDataParcelable = searchStockData?.let { searchStockData ->
            with(searchStockData) {
                StoresMapArgumentsParcelable.SearchStockDataParcelable(
                    store = StoresMapArgumentsParcelable.UserStoreParcelable(
                        id = store.id,
                        type = store.type,
                        address = store.address,
                        cityName = store.cityName,
                        cityKey = store.cityKey,
                        isEcomAvailable = store.isEcomAvailable,
                        is24hStore = store.is24hStore,
                        opensAt = store.opensAt,
                        closesAt = store.closesAt,
                        hasPetShop = store.hasPetShop,
                        lat = store.lat,
                        long = store.long,
                        isDefaultStore = store.isDefaultStore,
                        pickupEnable = store.pickupEnable,
                        offlineEnable = store.offlineEnable,
                        storeOpen = store.storeOpen,
                        storeClose = store.storeClose,
                        selected = store.isSelected
                    ),
                    goodsId = goodsId,
                    isWeightGoods = isWeightGoods,
                    initialGoodsStock = initialGoodsStock,
                    needToHideStock = needToHideStock
                )
            }
        }
    )
}
