/*
 * Provides a no-argument callback that dismisses the given can-not-delete fragment.
 */
package com.lansatec.clubs.zooallcoupons

import com.torletor.platform.cart.can.not.delete.CanNotDeleteFragment

class CanNotDeleteDismissAction(
    private val fragment: CanNotDeleteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
