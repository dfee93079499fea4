/*
 * Orders items by Goods.Video position, so every compared item must be a video.
 */
package com.torletor.kmp.mychoice.mapper

import com.torletor.kmp.goods.Goods

class VideoPositionComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Goods.Video).position, (b as Goods.Video).position)
}
