/*
 * Shows the shared products loading placeholder, with zero padding, as the goods widget's default
 * loading state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsLoading

@Composable
internal fun DefaultGoodsWidgetLoading(): Unit = ProductsLoading(PaddingValues())
