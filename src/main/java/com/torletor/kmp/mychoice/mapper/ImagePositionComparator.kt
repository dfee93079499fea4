/*
 * Orders items by Goods.Image position, so every compared item must be an image.
 */
package com.torletor.kmp.mychoice.mapper

import com.torletor.kmp.goods.Goods

class ImagePositionComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Goods.Image).position, (b as Goods.Image).position)
}
