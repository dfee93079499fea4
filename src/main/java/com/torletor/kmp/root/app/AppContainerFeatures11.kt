/*
 * Bound no-argument function reference that casts its receiver to AppContainer and returns the
 * result of calling featureParentScope on it.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerFeatures11(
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
