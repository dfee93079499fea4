/*
 * Holds a named list of goods-action banners and a flag that turns autoscroll off, with
 * hand-written value equality over all three properties.
 */
package com.torletor.platform.cms.constructor.android.bannerwidget

import com.torletor.uikit.components.banners.BannerViewState
import kotlinx.collections.immutable.ImmutableList

class BannersViewState(
    val name: String,
    val banners: ImmutableList<BannerViewState.Banner.GoodsAction>,
    val denyAutoscroll: Boolean,
) {
    /**
     * Equal only when banners, name and denyAutoscroll all match; banners are compared with the
     * list's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannersViewState) return false
        if (banners != other.banners) return false
        if (name != other.name) return false
        return denyAutoscroll == other.denyAutoscroll
    }

    /**
     * Hashes the same three properties as equals, so equal states share a hash.
     */
    override fun hashCode(): Int {
        var result = banners.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + denyAutoscroll.hashCode()
        return result
    }

    override fun toString(): String =
        "BannersViewState(banners=$banners, name=$name, denyAutoscroll=$denyAutoscroll)"
}
