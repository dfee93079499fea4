/*
 * Implements a one-argument function whose work depends on classId: 0 copies the captured map into
 * the argument map, 1 forwards a lifecycle state to a captured effect callback, and any other
 * value writes a size's height into a captured int state. The captured value and the argument must
 * have the types that branch expects, or the casts throw.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.view.state.LifecycleState

import java.util.HashMap
import java.util.LinkedHashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda67`(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val hashMap = obj as HashMap<String, Any?>
                // putAll overwrites keys already in the argument map with the captured map's
                // values.
                hashMap.putAll(captured as LinkedHashMap<String, Any?>)
            }
            1 -> {
                val onEffect = captured as (GoodsSimilarEffect) -> Unit
                val state = obj as LifecycleState
                onEffect(GoodsSimilarEffect.OnLifecycleChanged(state))
                // On PAUSED, the lifecycle-change effect goes out first, followed by a request to
                // send visible-item analytics; other states send only the first.
                if (state == LifecycleState.PAUSED) {
                    onEffect(GoodsSimilarEffect.SendVisibleItemsAnalytics)
                }
            }
            else -> {
                // stores the measured height
                (captured as MutableIntState).intValue = (obj as IntSize).height
            }
        }
        return Unit
    }
}
