/*
 * A function reference object that forwards each widget effect to the interactor of the view model
 * bound as its receiver.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import kotlin.jvm.internal.FunctionReferenceImpl

private class CmsComboCarouselWidgetEffectRef(
    arity: Int,
    bound: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, bound, owner, name, signature, flags), ((CmsComboCarouselWidgetEffect) -> Unit) {
    override operator fun invoke(effect: CmsComboCarouselWidgetEffect) {
        (receiver as CmsComboCarouselWidgetViewModel).interactor.effect(effect)
    }
}
