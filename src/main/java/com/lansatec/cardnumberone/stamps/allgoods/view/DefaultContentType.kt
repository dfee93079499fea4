/*
 * Content-type function returning null for every item, giving all grid items the same content
 * type.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

object DefaultContentType : (Any) -> Any? {
  override fun invoke(item: Any): Any? = null
}
