/*
 * Pairs a read-only ImmutableList of Goods.Property entries with an Expandable value in one
 * immutable data class.
 */
package com.torletor.platform.goods.android.viewstate

import com.torletor.platform.goods.android.expandabletextdelegate.Expandable
import com.torletor.platform.goods.entity.Goods
import kotlinx.collections.immutable.ImmutableList

data class OtherPropertiesViewState(
    val list: ImmutableList<Goods.Property>,
    val expandable: Expandable
)
