/*
 * A predicate that matches zones whose store alias equals the alias of the user-selected store in
 * the given result.
 */
package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.ReceiveMethodZone
import com.torletor.kmp.receivemethod.data.StoresMainResult

class StoreAliasPredicate(private val result: StoresMainResult) : (ReceiveMethodZone) -> Boolean {
    override fun invoke(zone: ReceiveMethodZone): Boolean {
        return zone.store.storeAlias == result.userSelectedStore.alias
    }
}
