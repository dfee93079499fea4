/*
 * Bound no-argument function reference that, on each invoke, calls featureParentScope on the
 * AppContainer held as its receiver and returns the result.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerCartV1Module4(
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
