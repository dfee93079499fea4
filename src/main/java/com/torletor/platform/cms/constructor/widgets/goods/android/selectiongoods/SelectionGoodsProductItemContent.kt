/*
 * Wraps the selection product-item composable as a composable lambda that captures all of its
 * inputs when it is built, so the item can be rendered later with only a composer. On each invoke,
 * the data, painters, availability, delivery type, promo flag, source, callbacks, open and select
 * handlers and screen context all flow unchanged into SelectionGoodsProductItem.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SelectionGoodsProductItemContent(

    private val modifier: Modifier,
    private val data: VerticalProductPreviewData,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val isAvailable: Boolean,
    private val deliveryType: DeliveryType,
    private val isPromo: Boolean,
    private val source: String,
    private val callbacks: GoodsProductCallbacks,
    private val onOpen: (String) -> Unit,
    private val onSelect: (String?) -> Unit,
    private val context: CmsScreenContext,
    // Not used: recomposition always passes updateChangedFlags(1)
    changed: Int,

) : Function2<Composer?, Int, Unit> {

    /**
     * p2 is discarded and updateChangedFlags(1) is passed instead, so the item receives the same
     * change flags whatever the caller supplies.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        SelectionGoodsProductItem(
            modifier = modifier,
            data = data,
            painters = painters,
            isAvailable = isAvailable,
            deliveryType = deliveryType,
            isPromo = isPromo,
            source = source,
            callbacks = callbacks,
            onOpen = onOpen,
            onSelect = onSelect,
            context = context,
            composer = p1,
            changed = updateChangedFlags(1),
        )
    }
}
