/*
 * Mutable holder for a grid's first visible item index and scroll offset.
 */
package com.lansatec.core.ui.scroll

data class SaveContainer(var index: Int = 0, var scrollOffset: Int = 0)
