/*
 * Returns the v1 client of the captured container's networkModule when invoked.
 */
package com.torletor.kmp.root.app

class AppContainerExternalSyntheticLambda7(val container: AppContainer) : () -> Any? {
  override fun invoke(): Any? {
    return container.networkModule.v1
  }
}
