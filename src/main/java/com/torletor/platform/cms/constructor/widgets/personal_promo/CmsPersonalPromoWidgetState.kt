/*
 * Holds the personal-promo widget state: the shared base state with its phase and promo content,
 * plus the current delivery type and the bucket chosen when promos were loaded.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.personalpromo.PersonalPromoBucket

data class CmsPersonalPromoWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.PersonalPromo>,
    val deliveryType: DeliveryType,
    val bucket: PersonalPromoBucket
) : WidgetStateWithBase<CmsPersonalPromoWidgetState, CmsConstructorWidget.PersonalPromo> {

    /**
     * Lets code working with WidgetStateWithBase swap in a new base while deliveryType and bucket
     * carry over.
     */
    override fun copyWithBase(
        base: WidgetBaseState<CmsConstructorWidget.PersonalPromo>
    ): CmsPersonalPromoWidgetState = copy(base = base)
}
