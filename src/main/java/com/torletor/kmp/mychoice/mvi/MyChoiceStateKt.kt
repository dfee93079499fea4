/*
 * Finds goods by id in the state's items; null if absent.
 */
@file:JvmName("MyChoiceStateKt")

package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.goods.Goods

fun MyChoiceState.goods(
    goodsId: String,
): Goods? = goodsItemsState.items
    ?.firstOrNull { it.goods.id == goodsId }
    ?.goods
