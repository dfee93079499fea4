/*
 * A key function that returns null for every input it receives.
 */
package com.torletor.platform.receivemethod.myaddresses.content

private class AddressesNullKey : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? = null
}
