/*
 * Holds what the my-children screen is opened with: where it came from and whether skipping is
 * offered.
 */
package com.torletor.platform.children.mychildren

import com.torletor.platform.children.ChildrenSource

data class MyChildrenArguments(val source: ChildrenSource, val isSkipButtonVisible: Boolean)
