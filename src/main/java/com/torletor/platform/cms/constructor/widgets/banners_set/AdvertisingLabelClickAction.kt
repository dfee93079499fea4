/*
 * Turns a no-argument click into a call of the two-string callback with this item's advertising
 * fields.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

class AdvertisingLabelClickAction(
    private val onClick: (String, String) -> Unit,
    private val state: BannerSetItemViewState,
) : () -> Unit {
    override fun invoke() {
        onClick(state.advtText, state.advtReference)
    }
}
