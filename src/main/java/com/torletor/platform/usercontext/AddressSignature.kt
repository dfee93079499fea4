/*
 * Compares addresses by value: two signatures are equal exactly when id, street title, house
 * number and zone type all match, with two nulls counting as a match.
 */
package com.torletor.platform.usercontext

/**
 * Минимальная "подпись" адреса (стабильна и дешёва к сравнению).
 */
class AddressSignature(
    val streetTitle: String?,
    val houseNumber: String?,
    val zoneType: String?,
    val id: Long?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressSignature) return false
        if (id != other.id) return false
        if (streetTitle != other.streetTitle) return false
        if (houseNumber != other.houseNumber) return false
        if (zoneType != other.zoneType) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals checks, and nulls add 0; e.g. id 1 with the other
        // fields null gives 1*31*31*31 = 29791.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (streetTitle?.hashCode() ?: 0)
        result = result * 31 + (houseNumber?.hashCode() ?: 0)
        result = result * 31 + (zoneType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AddressSignature(id=$id, streetTitle=$streetTitle, houseNumber=$houseNumber, zoneType=$zoneType)"
}
