/*
 * Binds one item state into a no-argument click that passes that state to onClick.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

class BannerSetItemClick(
    private val onClick: (BannerSetItemViewState) -> Unit,
    private val state: BannerSetItemViewState,
) : () -> Unit {
    override fun invoke() {
        onClick(state)
    }
}
