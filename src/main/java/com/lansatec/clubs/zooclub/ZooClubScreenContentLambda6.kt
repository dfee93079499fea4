/*
 * Composes the FAQ button lazy item, passing onEvent and the status view state's
 * clubMemberElementsIsVisible flag. When the changed bits report that nothing changed, it skips
 * instead and keeps the previous output.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.lansatec.clubs.zooclub.content.FaqButtonKt

class ZooClubScreenContentLambda6(
    val viewState: ZooClubViewState,
    val onEvent: (Any?) -> Any?
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val clubMemberElementsIsVisible = viewState.statusDataViewState.clubMemberElementsIsVisible
            FaqButtonKt.FaqButton(0, composer, onEvent, clubMemberElementsIsVisible)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
