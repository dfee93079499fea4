@file:JvmName("GoodsCategoryDtoKt")

package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.Category

/**
 * First matching id wins on duplicates; null if the list is null or nothing matches.
 */
internal fun selectedChipsName(
    selectedChipsId: String?,
    chipsSource: List<Category>?
): String? = chipsSource?.firstOrNull { it.id == selectedChipsId }?.name
