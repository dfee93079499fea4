/*
 * Component contract that exposes the factory building the MyChoice component.
 */
package com.torletor.platform.mychoice

import com.lansatec.feature.api.Component

interface MyChoiceApi : Component {
    val myChoiceComponentFactory: MyChoiceComponent.Factory
}
