/*
 * Runs one of two deferred bodies chosen by classId, casting the untyped target and argument to
 * the types that body needs. The caller must pair each classId with matching objects, or a cast
 * fails with ClassCastException when invoked.
 */
package com.yandex.pay.internal.strategy

import com.torletor.platform.children.mychildren.intent.MyChildrenIntent
import com.torletor.platform.children.mychildren.viewstate.MyChildrenViewState
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.internal.strategy.yandex.NativeStrategyProvider

// Shared body of two lambdas: classId 0 creates the native strategy provider,
// any other classId opens a child profile.
class PaymentStrategyResolverLambda0(
  val classId: Int,
  val target: Any,
  val argument: Any,
) : () -> Any {
  override fun invoke(): Any {
    when (classId) {
      0 -> {
        val resolver = target as PaymentStrategyResolver
        val data = argument as RedirectionConfigData
        // The provider receives the resolver's context and the redirection config's feature set.
        return NativeStrategyProvider(resolver.context, data.features)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val function = target as (MyChildrenIntent) -> Any?
        val child = argument as MyChildrenViewState.Content.Children.Child
        function(MyChildrenIntent.OpenChildProfile(child.id))
        // The handler's own result is discarded, and Unit is returned in its place.
        return Unit
      }
    }
  }
}
