/*
 * Declares a single-method factory that builds the child profile subcomponent from a
 * ChildProfileArguments value.
 */
package com.torletor.platform.children.childprofile

import com.torletor.platform.children.di.`DaggerChildrenComponent$ChildProfileSubComponentImpl`

interface ChildProfileComponent {

    fun interface Factory {
        fun create(arguments: ChildProfileArguments): `DaggerChildrenComponent$ChildProfileSubComponentImpl`
    }
}
