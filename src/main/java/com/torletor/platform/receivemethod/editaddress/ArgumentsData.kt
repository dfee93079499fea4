/*
 * Bundles the edit-address screen's inputs into one Parcelable, with parcelize generating its
 * parceling code, so they can travel together through an Android Bundle.
 */
package com.torletor.platform.receivemethod.editaddress

import android.os.Parcelable
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.useraddress.data.parcelable.UserAddressParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ArgumentsData(
    val selectedAddress: UserAddressParcelable,
    val displayMode: EditAddressDisplayMode,
    val zoneType: String?,
    val source: AddressDetailsShownSource,
    val mapSource: SelectOnMapShownSource,
    val backNavigationScreenKey: String
) : Parcelable
