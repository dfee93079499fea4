/*
 * Links a user store with its legend type and selection.
 */
package com.torletor.platform.useraddress.data

data class TypedStoreWrapper(
    val store: UserStore,
    val type: StoreLegend,
    val isSelected: Boolean,
)
