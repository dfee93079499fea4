/*
 * Adapts a per-item function to the index-based form the lazy grid expects by looking up
 * items[index] first.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

class IndexedContent(private val delegate: (Any) -> Any?, private val items: List<Any>) :
  (Int) -> Any? {
  override operator fun invoke(index: Int): Any? = delegate(items[index])
}
