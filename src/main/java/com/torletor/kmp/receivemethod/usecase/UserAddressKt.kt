/*
 * Builds a one-line address from an optional UserAddress, returning null only when the address
 * itself is null.
 */
package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.UserAddress

fun UserAddress?.formatAddress(): String? {
    if (this == null) return null
    // A blank or null street title falls back to the town title.
    val street = streetTitle?.ifBlank { null } ?: townTitle
    val parts = listOfNotNull(
        houseNumber,
        houseFrame,
        houseBuilding,
    )
        .filter { it.isNotBlank() }
        .joinToString(" ")

    // Blank parts are dropped. For example, street Lenina, house 5, frame 2 and flat 12 give
    // "Lenina, 5 2, 12".
    return listOfNotNull(
        street,
        parts,
        flatNumber,
    )
        .filter { it.isNotBlank() }
        .joinToString(", ")
}
