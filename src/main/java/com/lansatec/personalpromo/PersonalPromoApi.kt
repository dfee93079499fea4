/*
 * Public component contract that exposes the factories for building the personal promo list and
 * details components.
 */
package com.lansatec.personalpromo

import com.lansatec.feature.api.Component
import com.lansatec.personalpromo.details.PersonalPromoDetailsComponent
import com.lansatec.personalpromo.list.PersonalPromoListComponent

public interface PersonalPromoApi : Component {

    public val listFactory: PersonalPromoListComponent.Factory

    public val detailsFactory: PersonalPromoDetailsComponent.Factory

}
