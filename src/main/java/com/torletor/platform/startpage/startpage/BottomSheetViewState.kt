/*
 * Describes a bottom sheet as a visibility flag plus exactly one of nine content variants, each
 * carrying a title and the view state that variant needs. Because the content is a sealed
 * interface, a when expression over it can be exhaustive without an else branch. The outer class
 * is a plain class with hand-written equals, hashCode and toString. Two states are equal when both
 * visibility and content match, and content compares by data-class equality across all of its
 * fields.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.main.android.viewstate.RecentOrdersChoiceBottomSheetData
import com.torletor.platform.main.android.viewstate.ReviewItemsBottomSheetData
import com.torletor.platform.support.ui.SupportViewState

class BottomSheetViewState(
    val isVisible: Boolean,
    val content: BottomSheetContent
) {
    /**
     * Every variant exposes a title, and some also carry flags that select a newer sheet or
     * address design next to their data.
     */
    sealed interface BottomSheetContent {
        val title: String

        data class Support(
            override val title: String,
            val supportViewState: SupportViewState
        ) : BottomSheetContent

        data class ReviewItems(
            override val title: String,
            val data: ReviewItemsBottomSheetData,
            val isNewPriceDesignEnabled: Boolean
        ) : BottomSheetContent

        data class RecentOrdersChoice(
            override val title: String,
            val data: RecentOrdersChoiceBottomSheetData
        ) : BottomSheetContent

        data class DeliveryMission(
            override val title: String,
            val showNewBottomSheet: Boolean,
            val data: DeliveryMissionBottomSheetViewState
        ) : BottomSheetContent

        data class CartChangeMode(
            override val title: String,
            val data: ChangeCartBottomSheetViewState
        ) : BottomSheetContent

        data class CatalogMode(
            override val title: String,
            val showNewBottomSheet: Boolean,
            val data: CatalogModeBottomSheetViewState
        ) : BottomSheetContent

        data class Address(
            override val title: String,
            val data: AddressBottomSheetViewState
        ) : BottomSheetContent

        data class CatalogNearbyStores(
            override val title: String,
            val newAddressDesign: Boolean,
            val catalogNearbyStoresBottomSheetViewState: CatalogNearbyStoresBottomSheetViewState
        ) : BottomSheetContent

        data class PickupNearbyStores(
            override val title: String,
            val newAddressDesign: Boolean,
            val pickupNearbyStoresBottomSheetViewState: PickupNearbyStoresBottomSheetViewState
        ) : BottomSheetContent
    }

    /**
     * Checks identity, then type, then visibility before content, so the field-by-field content
     * comparison runs only when the cheaper checks pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetViewState) return false

        if (isVisible != other.isVisible) return false
        return content == other.content
    }

    // The loading flag is always false and still takes part in the hash
    override fun hashCode(): Int {
        // For example, with isVisible false the hash starts at 1237, the JVM Boolean hash of
        // false, and then becomes 31 * 1237 plus the content hash.
        var result = isVisible.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    /**
     * Always prints isLoadingData=false, whatever the isLoadingData values inside the content view
     * states are.
     */
    override fun toString(): String = "BottomSheetViewState(" +
        "isVisible=$isVisible, " +
        "content=$content, " +
        "isLoadingData=false)"
}
