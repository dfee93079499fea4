/*
 * Public surface of the combo feature: the factories for its listing and details components.
 */
package com.torletor.platform.combo

import com.lansatec.feature.api.Component
import com.torletor.platform.combo.combodetails.ComboDetailsComponent
import com.torletor.platform.combo.combolisting.ComboListingComponent

interface ComboApi : Component {
    val comboListingFactory: ComboListingComponent.Factory
    val comboDetailsFactory: ComboDetailsComponent.Factory
}
