/*
 * Carries a network error as a SetUserAddress effect, outside the sealed parent's file.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.error.errors.BaseNetworkError

class SetUserStoreError(val error: BaseNetworkError) : MyAddressesEffect.SetUserAddress()
