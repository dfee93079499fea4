/*
 * Returns the goodsListing of the captured container's listingModule on each invoke.
 */
package com.torletor.kmp.root.app

class AppContainerExternalSyntheticLambda5(val container: AppContainer) : () -> Any? {
  override fun invoke(): Any? {
    return container.listingModule.goodsListing
  }
}
