/*
 * Key function that returns null for any item it is given.
 */
package com.torletor.platform.forgottenitems.content

private object ForgottenItemsGridDefaultKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
