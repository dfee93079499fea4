/*
 * Converts store effects that report failures into public notice effects and emits them
 * downstream. Every other effect is dropped.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.favorites.service.FavoritesOperationResult
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

import kotlinx.coroutines.flow.FlowCollector

class NoticeMiddlewareMapper(
    private val downstream: FlowCollector<MyChoiceStoreEffect>,
) : FlowCollector<MyChoiceStoreEffect> {
    override suspend fun emit(value: MyChoiceStoreEffect) {
        // Next-page errors and one-click filter errors always yield a notice. A favorites result
        // yields one only when it is a Fail, and the notice carries that error.
        val effect = when (value) {
            is MyChoiceStoreEffect.NextPage.RequestError ->
                MyChoiceEffect.Output.Notice.NextPageFailed(value.error)
            is MyChoiceStoreEffect.FavoritesResultReceived ->
                (value.result as? FavoritesOperationResult.Fail)?.let {
                    MyChoiceEffect.Output.Notice.FavoritesFailed(it.error)
                }
            is MyChoiceStoreEffect.FiltersOneClickError ->
                MyChoiceEffect.Output.Notice.FiltersOneClickFailed
            else -> null
        }
        
        // A null result means no notice is emitted. The incoming store effect itself is never
        // forwarded.
        effect?.let {
            downstream.emit(MyChoiceStoreEffect.Public(it))
        }
    }
}
