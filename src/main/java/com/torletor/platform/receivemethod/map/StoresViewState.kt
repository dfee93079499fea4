/*
 * Holds the data a store map screen renders: the store list, filter chips, marker types, the
 * selected store and a status for stores and for stock search. Most of it is passive data. The
 * only logic is in the selected-store wrapper, which turns its color, pickup flag and label
 * settings into ARGB ints for a label's text or background, using app color resources and the
 * platform palette.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.receivemethod.map.substates.StoresState
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.torletor.platform.useraddress.data.UserStore

class StoresViewState(
    val stores: List<TypedStoreWrapper>,
    val storeFilters: List<StoresFilter>,
    val markerTypes: List<StoresFilter> = emptyList(),
    val ulybkaStoreFilters: List<StoresFilter>,
    val selectedStore: SelectedStoreWrapper?,
    val status: StoresState.Status,
    val selectedFilters: List<String>,
    val useOnlineReceiveFlow: Boolean,
    val useSimplifiedMapStoreFilters: Boolean = false,
    val searchStockViewState: SearchStockViewState?,
) {

    data class SearchStockViewState(
        val status: StoresState.Status,
        val formattedStockCount: String,
    )

    data class SelectedStoreWrapper(
        val selectedStore: UserStore,
        val storeLabels: List<String>,
        val operatingModeStore: String,
        val color: Int?,
        val pickupEnable: Boolean,
        val useGbColors: Boolean = false,
        val labelTextColorArgb: Int? = null,
    ) {
        /**
         * Returns an ARGB int. The branches are checked in order: useGbColors first, then an
         * explicit color, then the palette fallback. With color = red and useGbColors false, text
         * gets the white resource and the background gets red.
         */
        fun getLabelColor(
            isTextColor: Boolean,
            element: Int,
            context: Context,
            useSimplifiedMapStoreFilters: Boolean,
        ): Int {
            return if (useGbColors) {
                resolveGbLabelColor(
                    isTextColor = isTextColor,
                    element = element,
                    context = context,
                    useSimplifiedMapStoreFilters = useSimplifiedMapStoreFilters,
                )
            } else if (color != null) {
                if (isTextColor) {
                    R.color.lp_receive_method_white.getColor(context)
                } else {
                    color
                }
            } else {
                // Taken from the light palette only, whatever theme is active.
                val primaryColor = PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()
                // First value is used for a store without pickup, second one otherwise
                val (bgColor, textColor) = if (isTextColor) {
                    R.color.lp_receive_method_black.getColor(context) to
                        R.color.lp_receive_method_white.getColor(context)
                } else {
                    R.color.lp_receive_method_gray.getColor(context) to primaryColor
                }
                // In the fallback branch, pickupEnable false with element 1 gives black text on
                // gray. With element 2 and simplified filters off, the same store gets white text
                // on the primary color. Simplified filters make every element behave like element
                // 1.
                if (!pickupEnable && (element == 1 || useSimplifiedMapStoreFilters)) {
                    bgColor
                } else {
                    textColor
                }
            }
        }

        private fun resolveGbLabelColor(
            isTextColor: Boolean,
            element: Int,
            context: Context,
            useSimplifiedMapStoreFilters: Boolean,
        ): Int {
            // A null color is treated as transparent, so both cases share the checks below.
            val storeColor = color ?: Color.Transparent.toArgb()
            val isHiddenGbLabel =
                storeColor == Color.Transparent.toArgb() &&
                    !pickupEnable &&
                    (element == 1 || useSimplifiedMapStoreFilters)
            // The hidden-label case must come before the plain transparent case. Otherwise hidden
            // labels would pick up labelTextColorArgb instead of black.
            return when {
                isTextColor && isHiddenGbLabel -> R.color.lp_receive_method_black.getColor(context)
                isTextColor && storeColor == Color.Transparent.toArgb() -> {
                    labelTextColorArgb ?: R.color.lp_receive_method_black.getColor(context)
                }
                isTextColor -> R.color.lp_receive_method_white.getColor(context)
                isHiddenGbLabel -> R.color.lp_receive_method_gray.getColor(context)
                else -> storeColor
            }
        }

        /**
         * Resolves a color resource id against the given context.
         */
        private fun Int.getColor(context: Context): Int = ContextCompat.getColor(context, this)

    }

    /**
     * chipColor and chipIconBytes default to color and iconBytes, so a filter without its own chip
     * styling reuses them.
     */
    data class StoresFilter(
        val title: String,
        val type: String,
        val icon: Int? = null,
        val iconBytes: List<Byte>? = null,
        val iconUrl: String? = null,
        val isSelected: Boolean,
        val color: Int?,
        val chipColor: Int? = color,
        val chipIconBytes: List<Byte>? = iconBytes,
    )

}
