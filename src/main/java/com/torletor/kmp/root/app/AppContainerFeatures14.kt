/*
 * Bound no-argument function reference that, when invoked, calls featureParentScope on its
 * AppContainer receiver and hands back that scope.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerFeatures14(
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
