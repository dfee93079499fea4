/*
 * Adapts a callback that takes an Activate effect into a function over
 * PersonalPromoItemClickParams, so it can be used directly as a click handler.
 */
package com.torletor.kmp.network.headers

import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoItemClickParams
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetEffect

class PersonalPromoItemClickLambda(private val function: (CmsPersonalPromoWidgetEffect.Activation.Activate) -> Unit) : (PersonalPromoItemClickParams) -> Unit {
    override fun invoke(params: PersonalPromoItemClickParams) {
        // Each click builds a new Activate from the index, offer type, id and title, in that
        // order.
        function(
            CmsPersonalPromoWidgetEffect.Activation.Activate(
                params.index,
                params.offerType,
                params.id,
                params.title,
            )
        )
    }
}
