/*
 * Carries the zone type and the back-navigation screen key into the edit-address component as one
 * argument.
 */
package com.torletor.platform.receivemethod.editaddress

data class EditAddressStringArgument(
    val zoneType: String?,
    val editAddressBackNavigation: String
)
