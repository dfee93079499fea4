package com.torletor.platform.receivemethod.map

internal fun AddressState.toAddressCellState(): AddressCellState =
    when (this) {
        is AddressState.Success -> {
            // The local copy lets the isNullOrBlank check smart-cast it to non-null for the
            // branches below.
            val addressText = addressText
            // Order matters: blank text goes to manual edit even without a house number.
            when {
                addressText.isNullOrBlank() -> {
                    AddressCellState.ManualEdit
                }

                address.houseNumber == null -> {
                    AddressCellState.SpecifyHouse(addressText)
                }

                else -> {
                    AddressCellState.Address(addressText)
                }
            }
        }

        AddressState.Init, AddressState.Loading -> {
            AddressCellState.Loading
        }

        AddressState.Error, AddressState.TooFar -> {
            AddressCellState.ManualEdit
        }
    }
