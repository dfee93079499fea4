/*
 * Supplies the per-index content of a lazy product carousel. Each call takes the item at that
 * index and builds every click listener around one ProductClickDelegate, then passes them with
 * painters and view-state flags to MiniVerticalPdpInCollectionsProductPreview. Listeners are
 * cached in the composer's remembered slots, one slot per listener in a fixed order. Each listener
 * is rebuilt only when its slot is empty or a keyed value reports a change: always the delegate,
 * plus the item for lambdas that capture it. When the change flags show nothing changed and the
 * composer is skipping, the whole card body is skipped.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Holds the list backing the carousel, a painter factory invoked on every composition of a card,
 * the delegate that receives the clicks, and the view state whose adult, delivery and loyalty
 * values are read fresh on each call. The instance itself is the content function a lazy list
 * calls with an item scope, an index, the composer and change flags.
 */
class ListItemsContentLambda(
    private val items: List<Any>,
    private val painterFactory: (Composer, Int) -> MaxiVerticalProductPreviewPainters,
    private val productClickDelegate: ProductClickDelegate,
    private val viewState: ProductsCarouselViewState,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Must run inside an active composition. The index must be valid for items, and the listener
     * blocks below must keep their order so that each remembered slot is read back by the block
     * that wrote it.
     */
    override fun invoke(lazyItemScope: LazyItemScope, it: Int, composer: Composer, flags: Int) {
        // Compose change flags for the item scope and the index
        var i = flags
        // Fills the bits under 0x6 only when the caller left them empty: 0x4 if the scope differs
        // from last time, 0x2 if it is unchanged. Bits the caller already set are kept.
        if ((flags and 0x6) == 0) i = flags or (if (composer.changed(lazyItemScope)) 0x4 else 0x2)
        // Does the same for the index in the bits under 0x30, with 0x20 for changed and 0x10 for
        // unchanged. For flags = 0 with an unchanged scope and index, i becomes 0x12.
        if ((flags and 0x30) == 0) i = i or (if (composer.changed(it)) 0x20 else 0x10)
        // Skips only when the masked value is exactly 0x92 and the composer allows skipping. That
        // value means scope and index are unchanged, bit 0x80 is set and bit 0x1 is clear. In the
        // 0x12 example the mask gives 0x12, so the card recomposes; with flags = 0x80 it gives
        // 0x92 and can be skipped.
        if ((i and 0x93) == 0x92 && composer.skipping) composer.skipToGroupEnd()
        else {
            // Every element reached here must be a VerticalProductPreviewData, or the cast throws
            // ClassCastException. An index outside items throws before any group is opened.
            val item = items[it] as VerticalProductPreviewData
            // Opens a replaceable group that endReplaceGroup closes below. The two calls must stay
            // paired, with no early exit between them.
            composer.startReplaceGroup(-389640943)
            // Inside run, this@run is the delegate. Its change check decides whether cached
            // listeners are rebuilt, and the listener functions below are called through it.
            productClickDelegate.run {
                val p = painterFactory(composer, 0)
                // Three consecutive slots hold the decrease, increase and awaiting listeners. Each
                // is keyed on both the delegate and the item because its lambda captures
                // item.goodsId, so an item that differs yields lambdas that use the new id.
                val waresBatteryListeners = with(composer) {
                    val decreaseChanged = this.changed(this@run) or this.changed(item)
                    // rememberedValue returns the next positional slot; Composer.Empty there means
                    // nothing has been stored yet, as on the card's first composition.
                    val rememberedDecrease = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onDecrease: Any?
                    if (decreaseChanged or (rememberedDecrease == empty)) {
                        onDecrease = { onDecreaseClick(item.goodsId) }
                        this.updateRememberedValue(onDecrease)
                    } else onDecrease = rememberedDecrease
                    // The unchecked cast holds only while this slot was last written by this same
                    // block, which depends on the fixed block order.
                    val decreaseListener = (onDecrease as () -> Unit)
                    val increaseChanged = this.changed(this@run) or this.changed(item)
                    val rememberedIncrease = this.rememberedValue()
                    val onIncrease: Any?
                    if (increaseChanged or (rememberedIncrease == empty)) {
                        onIncrease = { onIncreaseClick(item.goodsId) }
                        this.updateRememberedValue(onIncrease)
                    } else onIncrease = rememberedIncrease
                    val increaseListener = (onIncrease as () -> Unit)
                    val awaitingChanged = this.changed(this@run) or this.changed(item)
                    val rememberedAwaiting = this.rememberedValue()
                    val onAwaiting: Any?
                    if (awaitingChanged or (rememberedAwaiting == empty)) {
                        onAwaiting = { onAwaitingClick(item.goodsId) }
                        this.updateRememberedValue(onAwaiting)
                    } else onAwaiting = rememberedAwaiting
                    BatteryButtons.WaresBatteryListeners(
                        decreaseListener,
                        increaseListener,
                        (onAwaiting as () -> Unit)
                    )
                }
                // Keyed on delegate and item, since the stored lambda captures item.goodsId.
                val outOfStockBatteryListeners = with(composer) {
                    val outOfStockChanged = this.changed(this@run) or this.changed(item)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onOutOfStock: Any?
                    if (outOfStockChanged or (remembered == empty)) {
                        onOutOfStock = { onOutOfStockClick(item.goodsId) }
                        this.updateRememberedValue(onOutOfStock)
                    } else onOutOfStock = remembered
                    BatteryButtons.OutOfStockBatteryListeners(
                        (onOutOfStock as () -> Unit)
                    )
                }
                // Keyed only on the delegate, because the goods id and the age flag arrive as
                // arguments. Called with (id, true) it sends AddGoods(id) to adultRequestListener;
                // called with (id, false) it sends Nothing.
                val adultBatteryListeners = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onAdultRequest: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onAdultRequest = { goodsId: String, shouldCheckAge: Boolean ->
                            adultRequestListener(
                                if (shouldCheckAge) OperationBeforeAdultCheck.AddGoods(
                                    goodsId
                                ) else OperationBeforeAdultCheck.Nothing
                            )
                        }
                        this.updateRememberedValue(onAdultRequest)
                    } else onAdultRequest = remembered
                    val adultListener = (onAdultRequest as (String, Boolean) -> Unit)
                    BatteryButtons.AdultBatteryListeners(adultListener)
                }
                // These view-state values are read on each composition and passed straight to the
                // card, not cached.
                val isAdult = viewState.isAdult
                val deliveryType = viewState.deliveryType
                val blockedForSaleBatteryListeners = with(composer) {
                    val blockedChanged = this.changed(this@run) or this.changed(item)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onBlockedForSale: Any?
                    if (blockedChanged or (remembered == empty)) {
                        // Ignores its String argument and reports the captured item's categoryId
                        // and goodsId, which is why this block also checks the item.
                        onBlockedForSale = { _: String ->
                            blockedForSaleListener(
                                item.categoryId,
                                item.goodsId
                            )
                        }
                        this.updateRememberedValue(onBlockedForSale)
                    } else onBlockedForSale = remembered
                    BatteryButtons.BlockedForSaleBatteryListeners(
                        (onBlockedForSale as (String) -> Unit)
                    )
                }
                // The pickup and delivery listeners forward the id and loyalty bonuses unchanged,
                // so they depend on the delegate alone.
                val onlyPickupBatteryListeners = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onOnlyPickup: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onOnlyPickup = { goodsId: String, loyaltyBonuses: Long ->
                            onlyPickupListener(
                                goodsId,
                                loyaltyBonuses
                            )
                        }
                        this.updateRememberedValue(onOnlyPickup)
                    } else onOnlyPickup = remembered
                    BatteryButtons.OnlyPickupBatteryListeners(
                        (onOnlyPickup as (String, Long) -> Unit)
                    )
                }
                val onlyDeliveryBatteryListeners = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onOnlyDelivery: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onOnlyDelivery = { goodsId: String, loyaltyBonuses: Long ->
                            onlyDeliveryListener(
                                goodsId,
                                loyaltyBonuses
                            )
                        }
                        this.updateRememberedValue(onOnlyDelivery)
                    } else onOnlyDelivery = remembered
                    BatteryButtons.OnlyDeliveryBatteryListeners(
                        (onOnlyDelivery as (String, Long) -> Unit)
                    )
                }
                val supportsLoyaltyPoints = viewState.supportsLoyaltyPoints
                // Has no change key: the no-op lambda is stored once while the slot is empty and
                // then reused, so similar-goods taps do nothing here.
                val similarGoodsButtonListener = with(composer) {
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onSimilarGoods: Any?
                    if (remembered == empty) {
                        onSimilarGoods = { _: String -> }
                        this.updateRememberedValue(onSimilarGoods)
                    } else onSimilarGoods = remembered
                    BatteryButtons.SimilarGoodsButtonListener(
                        (onSimilarGoods as (String) -> Unit)
                    )
                }
                // Ignores its argument and opens the fake door for item.categoryId, so it is
                // rebuilt when the item changes.
                val fakeDoorBatteryListeners = with(composer) {
                    val fakeDoorChanged = this.changed(this@run) or this.changed(item)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onFakeDoor: Any?
                    if (fakeDoorChanged or (remembered == empty)) {
                        onFakeDoor = { _: String ->
                            fakeDoorOpenListener(
                                item.categoryId
                            )
                        }
                        this.updateRememberedValue(onFakeDoor)
                    } else onFakeDoor = remembered
                    BatteryButtons.FakeDoorBatteryListeners((onFakeDoor as (String) -> Unit))
                }
                // customQtyListener receives the id passed in by the button, so only the delegate
                // is checked.
                val customQtyButtonListener = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onCustomQty: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onCustomQty =
                            { goodsId: String -> customQtyListener(goodsId) }
                        this.updateRememberedValue(onCustomQty)
                    } else onCustomQty = remembered
                    BatteryButtons.CustomQtyButtonListener((onCustomQty as (String) -> Unit))
                }
                // Caches a provider that returns p. A painters value that is unequal to the
                // previous one replaces the provider; otherwise the earlier provider and the p it
                // captured are kept.
                val paintersProvider = with(composer) {
                    val paintersChanged = this.changed(p)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val providePainters: Any?
                    if (paintersChanged or (remembered == empty)) {
                        providePainters = { p }
                        this.updateRememberedValue(providePainters)
                    } else providePainters = remembered
                    (providePainters as () -> MaxiVerticalProductPreviewPainters)
                }
                // Loyalty info, open goods and product click each forward their arguments as
                // given, including the nullable position, so each is keyed on the delegate alone.
                val loyaltyInfoListener = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onLoyaltyInfo: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onLoyaltyInfo = { goodsId: String -> onLoyaltyInfoClickListener(goodsId) }
                        this.updateRememberedValue(onLoyaltyInfo)
                    } else onLoyaltyInfo = remembered
                    (onLoyaltyInfo as (String) -> Unit)
                }
                val openGoodsListener = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onOpenGoods: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onOpenGoods = { goodsId: String -> onOpenGoodsClick(goodsId) }
                        this.updateRememberedValue(onOpenGoods)
                    } else onOpenGoods = remembered
                    (onOpenGoods as (String) -> Unit)
                }
                val productClickListener = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onProduct: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onProduct = { goodsId: String, position: Int? -> onProductClick(goodsId, position) }
                        this.updateRememberedValue(onProduct)
                    } else onProduct = remembered
                    (onProduct as (String, Int?) -> Unit)
                }
                // Unlike openGoodsListener, ignores its argument and wraps item.goodsId in
                // OpenGoods for the adult check, so the item is part of its key.
                val adultOpenGoodsListener = with(composer) {
                    val adultOpenChanged = this.changed(this@run) or this.changed(item)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onAdultOpenGoods: Any?
                    if (adultOpenChanged or (remembered == empty)) {
                        onAdultOpenGoods = { _: String ->
                            adultRequestListener(OperationBeforeAdultCheck.OpenGoods(item.goodsId))
                        }
                        this.updateRememberedValue(onAdultOpenGoods)
                    } else onAdultOpenGoods = remembered
                    (onAdultOpenGoods as (String) -> Unit)
                }
                // Forwards the quantity first and the goods id second, in the order
                // onQuantityDiscountClick takes them.
                val quantityDiscountListener = with(composer) {
                    val delegateChanged = this.changed(this@run)
                    val remembered = this.rememberedValue()
                    val empty = Composer.Companion.Empty
                    val onQuantityDiscount: Any?
                    if (delegateChanged or (remembered == empty)) {
                        onQuantityDiscount = { offeredQuantity: Int, goodsId: String ->
                            onQuantityDiscountClick(
                                offeredQuantity,
                                goodsId
                            )
                        }
                        this.updateRememberedValue(onQuantityDiscount)
                    } else onQuantityDiscount = remembered
                    (onQuantityDiscount as (Int, String) -> Unit)
                }
                // Builds the card from the item, the cached listeners and the freshly read
                // view-state values. The same composer is passed on, so the card's own groups nest
                // inside this replace group.
                MiniVerticalPdpInCollectionsProductPreview(
                    Modifier,
                    item,
                    paintersProvider,
                    waresBatteryListeners,
                    outOfStockBatteryListeners,
                    loyaltyInfoListener,
                    openGoodsListener,
                    productClickListener,
                    adultBatteryListeners,
                    adultOpenGoodsListener,
                    blockedForSaleBatteryListeners,
                    isAdult,
                    deliveryType,
                    supportsLoyaltyPoints,
                    onlyPickupBatteryListeners,
                    onlyDeliveryBatteryListeners,
                    similarGoodsButtonListener,
                    quantityDiscountListener,
                    fakeDoorBatteryListeners,
                    customQtyButtonListener,
                    null,
                    null,
                    null,
                    composer,
                    0x6,
                    0x180000,
                    0x700000
                )
            }
            // Closes the group opened by startReplaceGroup, keeping the composer's group nesting
            // balanced.
            composer.endReplaceGroup()
        }
    }
}
