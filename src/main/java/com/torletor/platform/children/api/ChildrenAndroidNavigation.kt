/*
 * Declares the navigation calls the children feature needs: opening the children list or a child
 * profile fragment, and going back.
 */
package com.torletor.platform.children.api

import com.torletor.platform.children.childprofile.ChildProfileFragment
import com.torletor.platform.children.mychildren.MyChildrenFragment

interface ChildrenAndroidNavigation {

    fun openMyChildren(myChildrenFragment: MyChildrenFragment, closeCurrentScreen: Boolean)

    fun openChildProfile(childProfileFragment: ChildProfileFragment)

    fun navigateBack()
}
