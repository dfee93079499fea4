/*
 * Component contract that hands out two factories, one for MyChildrenComponent and one for
 * ChildProfileComponent.
 */
package com.torletor.platform.children

import com.lansatec.feature.api.Component
import com.torletor.platform.children.childprofile.ChildProfileComponent
import com.torletor.platform.children.mychildren.MyChildrenComponent

interface ChildrenApi : Component {
    val myChildrenComponentFactory: MyChildrenComponent.Factory
    val childProfileComponentFactory: ChildProfileComponent.Factory
}
