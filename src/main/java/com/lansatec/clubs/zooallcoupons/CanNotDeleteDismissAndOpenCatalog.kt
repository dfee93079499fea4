/*
 * Provides a no-argument callback that first dismisses the can-not-delete fragment. It then uses
 * that fragment's view-model router to open the catalog, with the delete-last-item popup as the
 * source.
 */
package com.lansatec.clubs.zooallcoupons

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.delete.CanNotDeleteFragment
import com.torletor.platform.cart.can.not.delete.CanNotDeleteSourceArguments

class CanNotDeleteDismissAndOpenCatalog(
    private val fragment: CanNotDeleteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        fragment.viewModel.router.navigate(
            CartCommand.OpenCatalog(
                CanNotDeleteSourceArguments.POPUP_DELETE_LAST_ITEM
            )
        )
    }
}
