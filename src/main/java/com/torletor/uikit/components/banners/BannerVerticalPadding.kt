/*
 * Selects either the default or a custom banner vertical padding.
 */
package com.torletor.uikit.components.banners

sealed class BannerVerticalPadding {

    object Default : BannerVerticalPadding()

    class Custom : BannerVerticalPadding()
}
