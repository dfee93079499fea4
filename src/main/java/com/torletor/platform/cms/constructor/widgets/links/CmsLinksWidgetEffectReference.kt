/*
 * Forwards a CmsLinksWidgetEffect to the interactor of the CmsLinksWidgetViewModel bound as this
 * function reference's receiver.
 */
package com.torletor.platform.cms.constructor.widgets.links

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

private class CmsLinksWidgetEffectReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    boundReceiver,
    owner,
    name,
    signature,
    flags
), Function1<CmsLinksWidgetEffect, Unit> {
    override fun invoke(effect: CmsLinksWidgetEffect) {
        // The cast throws if the bound receiver is not a CmsLinksWidgetViewModel, so the reference
        // must be built with one.
        val viewModel = receiver as CmsLinksWidgetViewModel
        viewModel.interactor.effect(effect)
    }
}
