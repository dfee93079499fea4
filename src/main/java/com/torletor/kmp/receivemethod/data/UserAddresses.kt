/*
 * Holds a user's saved addresses together with the market and zone type values returned with them,
 * and compares by value across all three fields.
 */
package com.torletor.kmp.receivemethod.data

class UserAddresses(
    val marketType: String?,
    val zoneType: String?,
    val userAddressList: ArrayList<UserAddress>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAddresses) return false
        return userAddressList == other.userAddressList &&
            marketType == other.marketType &&
            zoneType == other.zoneType
    }

    /**
     * Folds the list, then marketType, then zoneType with multiplier 31, counting a null string as
     * 0, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = userAddressList.hashCode()
        result = result * 31 + (marketType?.hashCode() ?: 0)
        result = result * 31 + (zoneType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "UserAddresses(userAddressList=$userAddressList, marketType=$marketType, zoneType=$zoneType)"
}
