/*
 * Holds the display data for a selected-address tab and gives it value equality, so two separately
 * built states with the same field values compare equal and hash alike. It is a plain class rather
 * than a data class, so it has no copy or component functions, and changing a field means building
 * a new instance.
 */
package com.torletor.platform.cart.finish

// equals, hashCode and toString take isVisible first, ahead of the constructor order.
class TabSelectedAddressViewState(
    val icon: Int,
    val title: String,
    val address: String?,
    val isVisible: Boolean,
    val isClickable: Boolean,
    val isIconGrayscale: Boolean,
    val isIconMirrored: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabSelectedAddressViewState) return false
        return isVisible == other.isVisible &&
            icon == other.icon &&
            title == other.title &&
            address == other.address &&
            isClickable == other.isClickable &&
            isIconGrayscale == other.isIconGrayscale &&
            isIconMirrored == other.isIconMirrored
    }

    override fun hashCode(): Int {
        var result = isVisible.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        // A null address adds 0 before the chain continues, and equals treats two null addresses
        // as equal, so hashCode stays consistent with equals.
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isIconGrayscale.hashCode()
        result = 31 * result + isIconMirrored.hashCode()
        return result
    }

    override fun toString(): String =
        "TabSelectedAddressViewState(isVisible=$isVisible, icon=$icon, title=$title, address=$address, " +
            "isClickable=$isClickable, isIconGrayscale=$isIconGrayscale, isIconMirrored=$isIconMirrored)"
}
