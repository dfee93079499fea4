/*
 * Returns true only while the captured container's state equals ContainerState.CREATED.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.root.core.ContainerState

class AppContainerExternalSyntheticLambda38(val container: AppContainer) : () -> Any? {
  override fun invoke(): Any? {
    return container.state == ContainerState.CREATED
  }
}
