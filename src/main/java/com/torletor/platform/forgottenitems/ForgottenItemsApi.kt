/*
 * Exposes, as a registered Component, the factory that the fragment uses to build the feature's
 * dependencies.
 */
package com.torletor.platform.forgottenitems

import com.lansatec.feature.api.Component

interface ForgottenItemsApi : Component {
    val forgottenItemsComponentFactory: ForgottenItemsComponent.Factory
}
