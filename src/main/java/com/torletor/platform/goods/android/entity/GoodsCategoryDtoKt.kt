/*
 * Finds the first chip whose id equals chipsId and returns its name, or null.
 */
@file:JvmName("GoodsCategoryDtoKt")

package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.Category

internal fun selectedChipsName(
    chipsId: String?,
    chips: List<Category>?
): String? = chips?.firstOrNull { it.id == chipsId }?.name
