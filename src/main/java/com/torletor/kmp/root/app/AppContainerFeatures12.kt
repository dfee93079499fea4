/*
 * Bound no-argument function reference whose invoke returns featureParentScope of the AppContainer
 * bound as its receiver, calling it again each time.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerFeatures12(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
  override fun invoke(): Any? {
    return (receiver as AppContainer).featureParentScope()
  }
}
