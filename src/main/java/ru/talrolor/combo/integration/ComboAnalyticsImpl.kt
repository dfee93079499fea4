/*
 * Turns combo-related user actions into analytics events by implementing ComboAnalytics on top of
 * a CoreAnalytics instance. Each method logs one event under a fixed name and fills its parameters
 * from a single map built from its arguments. No state is kept besides the injected coreAnalytics,
 * so the methods can be called in any order. Keys such as combo_id and item_ids are shared across
 * events, and their values are turned into strings the same way in every method that sends them.
 */
package ru.talrolor.combo.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.combo.ComboAnalytics
import com.torletor.platform.combo.analytics.ComboDetailsSource
import com.torletor.platform.combo.analytics.toAnalyticsNaming
import java.math.BigDecimal

/**
 * Holds only coreAnalytics, and every event is handed straight to it with no buffering or
 * filtering in this class.
 */
class ComboAnalyticsImpl(
    private val coreAnalytics: CoreAnalytics
) : ComboAnalytics {

    /**
     * Unlike the other methods, this one reports its source under add_source, using the cart's
     * AddRemoveSource naming rather than ComboDetailsSource.
     */
    override fun comboAddToCart(
        source: AddRemoveSource,
        carouselId: String?,
        carouselName: String?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>,
        quantity: Int,
        comboPrice: BigDecimal,
        comboFinalPrice: BigDecimal,
        comboDiscount: String
    ) {
        coreAnalytics.logEvent(
            "combo_add_to_cart"
        ) {
            // comboId goes as text via toString, and itemIds as joinToString's default
            // comma-and-space list: [12, 7] becomes "12, 7", and an empty list becomes an empty
            // string. quantity and both BigDecimal prices are passed unconverted, and null
            // carousel fields go into the map as null.
            putAll(
                mapOf(
                    "add_source" to source.toAnalyticsName(),
                    "combo_carousel_id" to carouselId,
                    "combo_carousel_name" to carouselName,
                    "combo_id" to comboId.toString(),
                    "combo_name" to comboName,
                    "item_ids" to itemIds.joinToString(),
                    "quantity" to quantity,
                    "combo_price" to comboPrice,
                    "combo_final_price" to comboFinalPrice,
                    "combo_discount" to comboDiscount
                )
            )
        }
    }

    /**
     * Sends the same three parameters as comboCarouselShown and viewComboList, so these three
     * events differ only by their name.
     */
    override fun comboCarouselPressed(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    ) {
        coreAnalytics.logEvent(
            "combo_carousel_pressed"
        ) {
            // source may be null. toAnalyticsNaming is called on the nullable type, so how null is
            // named is decided by that extension, not here.
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_carousel_id" to carouselId,
                    "combo_carousel_name" to carouselName
                )
            )
        }
    }

    override fun comboCarouselShown(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    ) {
        coreAnalytics.logEvent(
            "combo_carousel_shown"
        ) {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_carousel_id" to carouselId,
                    "combo_carousel_name" to carouselName
                )
            )
        }
    }

    /**
     * Carries combo identity and items but no carousel fields, the same parameter set as
     * viewComboDetail.
     */
    override fun comboDetailOutOfStock(
        source: ComboDetailsSource?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    ) {
        coreAnalytics.logEvent(
            "combo_detail_out_of_stock"
        ) {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_id" to comboId.toString(),
                    "combo_name" to comboName,
                    "item_ids" to itemIds.joinToString()
                )
            )
        }
    }

    /**
     * The only view event that sends both carousel and combo fields. carouselId and carouselName
     * may be null and are then put into the map as null.
     */
    override fun viewCombo(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    ) {
        coreAnalytics.logEvent(
            "view_combo"
        ) {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_carousel_id" to carouselId,
                    "combo_carousel_name" to carouselName,
                    "combo_id" to comboId.toString(),
                    "combo_name" to comboName,
                    "item_ids" to itemIds.joinToString()
                )
            )
        }
    }

    override fun viewComboDetail(
        source: ComboDetailsSource?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    ) {
        coreAnalytics.logEvent(
            "view_combo_detail"
        ) {
            // itemIds is flattened exactly as in comboAddToCart, so item_ids has the same format
            // in every event that carries it.
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_id" to comboId.toString(),
                    "combo_name" to comboName,
                    "item_ids" to itemIds.joinToString()
                )
            )
        }
    }

    /**
     * Mirrors comboCarouselShown key for key, and only the event name view_combo_list sets it
     * apart.
     */
    override fun viewComboList(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    ) {
        coreAnalytics.logEvent(
            "view_combo_list"
        ) {
            putAll(
                mapOf(
                    "source" to source.toAnalyticsNaming(),
                    "combo_carousel_id" to carouselId,
                    "combo_carousel_name" to carouselName
                )
            )
        }
    }
}
