/*
 * States of the address lookup on the map, from the initial state and loading to a resolved
 * UserAddress, an error, or a too-far result. Success builds the address line shown to the user.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.kmp.receivemethod.data.UserAddress

sealed class AddressState {

    object Init : AddressState()

    object Loading : AddressState()

    data class Success(val address: UserAddress) : AddressState() {
        @Suppress("ComplexCondition")
        val addressText: String?
            get() = with(address) {
                // Branches run in priority order: street, then district, then town. A house number
                // and entrance are added after the first of these that is filled in. For example,
                // street "Main", house 5 and entrance "2" give "Main, 5, 2".
                when {
                    !streetTitle.isNullOrEmpty() && houseNumber != null -> {
                        // A blank entrance is dropped, while street, district and town are only
                        // checked for null or empty.
                        if (!entranceNumber.isNullOrBlank()) {
                            "$streetTitle, $houseNumber, $entranceNumber"
                        } else {
                            "$streetTitle, $houseNumber"
                        }
                    }

                    // A street without a house number is shown alone and takes precedence over any
                    // district or town.
                    !streetTitle.isNullOrEmpty() -> streetTitle
                    !district.isNullOrEmpty() && houseNumber != null -> {
                        if (!entranceNumber.isNullOrBlank()) {
                            "$district, $houseNumber, $entranceNumber"
                        } else {
                            "$district, $houseNumber"
                        }
                    }

                    !district.isNullOrEmpty() -> district
                    // A town is used only with a house number; a town alone gives null.
                    !townTitle.isNullOrEmpty() && houseNumber != null -> {
                        if (!entranceNumber.isNullOrBlank()) {
                            "$townTitle, $houseNumber, $entranceNumber"
                        } else {
                            "$townTitle, $houseNumber"
                        }
                    }

                    else -> null
                }
            }
    }

    data object Error : AddressState()

    object TooFar : AddressState()

}
