/*
 * Store URL, text and update flag, each defaulted so an instance needs no arguments.
 */
package com.torletor.platform.entity.toggles

data class HardUpdateStoreData(
    val storeURL: String = "",
    val text: String = "",
    val isNeedUpdate: Boolean = false
)
