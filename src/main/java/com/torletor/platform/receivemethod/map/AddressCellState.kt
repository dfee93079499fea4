/*
 * Display states for the address cell: a resolved address, loading, a specify-the-house prompt, or
 * manual editing.
 */
package com.torletor.platform.receivemethod.map

sealed class AddressCellState {

    data class Address(val addressText: String) : AddressCellState()

    object Loading : AddressCellState()

    data class SpecifyHouse(val addressText: String) : AddressCellState()

    object ManualEdit : AddressCellState()

}
