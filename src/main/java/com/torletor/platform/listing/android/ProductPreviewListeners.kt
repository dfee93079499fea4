/*
 * Bundles the callbacks a vertical product preview needs into one value that is passed through the
 * listing. The wares and out-of-stock battery listeners are built per item from its
 * VerticalProductPreviewData. The other battery, similar-goods and custom-quantity listeners are
 * single shared instances. Optional hooks default to doing nothing, and getPlayer defaults to
 * returning no player.
 */
package com.torletor.platform.listing.android

import androidx.media3.exoplayer.ExoPlayer
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * As a data class, its equality compares the function values themselves, so instances built with
 * newly created lambdas are not equal to earlier ones. customQtyShowOnboarding defaults to null
 * rather than a no-op, so it must be null-checked before it is invoked.
 */
data class ProductPreviewListeners(
    val onPreviewClickListener: (uid: String) -> Unit,
    val adultPreviewClickListener: (uid: String) -> Unit,
    val onLikeClick: (String) -> Unit,
    val waresBatteryListeners: (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners,
    val outOfStockBatteryListeners: (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners,
    val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    val blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    val onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    val onlyDeliveryBatteryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    val onAnimationEnded: (uid: String, isAdded: Boolean) -> Unit,
    val onQuantityDiscountClickListener: (position: Int, slotCode: String) -> Unit,
    val onAdvertLabelClick: (text: String) -> Unit = {},
    val itemsShown: (List<Pair<String, VisibleAnalytics>>) -> Unit = {},
    val fdItemsShown: (slotCode: String) -> Unit = {},
    val similarGoodsButtonListener: BatteryButtons.SimilarGoodsButtonListener,
    val viewProductImages: (gtin: String, position: Int, isAdult: Boolean) -> Unit = { _, _, _ -> },
    val fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    val customQtyClickListener: BatteryButtons.CustomQtyButtonListener,
    val customQtyShowOnboarding: ((CustomQtyOnboardingParams) -> Unit)? = null,
    val getPlayer: (uid: String) -> ExoPlayer? = { null },
    val releasePlayer: (uid: String) -> Unit = {},
)
