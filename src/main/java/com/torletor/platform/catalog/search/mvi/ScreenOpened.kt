/*
 * Declares a stateless singleton effect in the goods search effect hierarchy.
 */
package com.torletor.platform.catalog.search.mvi

data object ScreenOpened : GoodsSearchEffect()
