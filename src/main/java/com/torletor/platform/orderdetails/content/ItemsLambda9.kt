/*
 * Builds the lazy-list item for the my-goods section from a localized title, the items' product
 * icons and a handler derived from the callback.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.torletor.platform.cart.android.common.content.editoder.DrawMyGoods
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.uikit.components.TitleContent

/**
 * Keying remember on function keeps one ItemsLambda29 result across recompositions, so it is
 * rebuilt only when the callback changes.
 */
internal fun ItemsLambda9(
    items: OrderDetailsViewState.Content.Items,
    function: Function1<Any?, Unit>
): @Composable LazyItemScope.() -> Unit = {
    val title = TitleContent.Title(stringResource(id = com.icemobile.lenta.prod.R.string.lp_cart_my_goods))
    val productIcons = items.productIcons
    val function1 = remember(function) { ItemsLambda29(function) }
    DrawMyGoods(title, productIcons, function1)
}
