/*
 * Declares how the my-children dependency graph is built from screen arguments, returning the
 * generated subcomponent that MyChildrenViewModelFactory asks for a view model.
 */
package com.torletor.platform.children.mychildren

import com.torletor.platform.children.di.`DaggerChildrenComponent$MyChildrenSubComponentImpl`

interface MyChildrenComponent {

  fun interface Factory {

    fun create(arguments: MyChildrenArguments): `DaggerChildrenComponent$MyChildrenSubComponentImpl`
  }
}
