package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [AppContainer.featureParentScope].
 */
public class AppContainerFeatureScope27(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any?
{ public override fun invoke(): Any? = (receiver as AppContainer).featureParentScope() }
