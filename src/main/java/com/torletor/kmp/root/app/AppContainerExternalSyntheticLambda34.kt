/*
 * Returns the features held in the captured AppContainer's resources each time it is invoked.
 */
package com.torletor.kmp.root.app

class AppContainerExternalSyntheticLambda34(val container: AppContainer) : () -> Any? {
  override fun invoke(): Any? {
    return container.resources.features
  }
}
