/*
 * Forwards each effect to the view model's interactor, which is looked up again on every call.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

class EffectForwarder(
    private val receiver: CmsBannersSetWidgetViewModel,
) : (CmsBannersSetWidgetEffect) -> Unit {
    override fun invoke(effect: CmsBannersSetWidgetEffect) {
        receiver.interactor.effect(effect)
    }
}
