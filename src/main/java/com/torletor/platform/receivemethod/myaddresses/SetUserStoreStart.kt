/*
 * A stateless singleton subclass of SetUserAddress, declared in its sealed parent's package.
 */
package com.torletor.platform.receivemethod.myaddresses

object SetUserStoreStart : MyAddressesEffect.SetUserAddress()
