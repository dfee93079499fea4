/*
 * Turns a two-string click into an advertising-label navigation effect sent to onEffect.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

class AdvertisingLabelClickHandler(
    private val onEffect: (CmsBannersSetWidgetEffect) -> Unit,
) : (String, String) -> Unit {
    /**
     * The first argument fills advtReference and the second fills advtText.
     */
    override fun invoke(reference: String, eventTracker: String) {
        onEffect(
            CmsBannersSetWidgetEffect.Navigation.AdvertisingLabelClick(
                advtText = eventTracker,
                advtReference = reference,
            )
        )
    }
}
