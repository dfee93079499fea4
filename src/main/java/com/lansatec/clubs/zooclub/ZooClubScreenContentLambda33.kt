/*
 * Draws the zoo club app bar inside AnimatedVisibility content. The bar is titled with the
 * zoo_club_title string, and its title visibility is read from the shared BooleanRef at call time.
 * Its back action is a ZooClubScreenContentLambda8 with classId 0, which sends Navigation.Back
 * through onEvent.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.StringResources_androidKt
import com.lansatec.core.ui.components.LentaAppBarKt
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import kotlin.jvm.internal.Ref

class ZooClubScreenContentLambda33(
    val titleVisible: Ref.BooleanRef,
    val onEvent: (Any?) -> Any?
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val element = titleVisible.element
        val title = StringResources_androidKt.stringResource(composer, R.string.zoo_club_title)
        val function = onEvent
        val functionChanged = composer.changed(function)
        // The back callback is remembered. It is rebuilt only when onEvent has changed or no value
        // was stored yet, so the app bar receives the same instance across recompositions.
        var onBack = composer.rememberedValue()
        if (functionChanged || onBack === Composer.Empty) {
            onBack = ZooClubScreenContentLambda8(0, function)
            composer.updateRememberedValue(onBack)
        }
        val backAction = onBack as () -> Unit
        LentaAppBarKt.AnimateCustomTitleAppBar_1YH7lEI(
            null, element, title, NavigationAction.Back(backAction), null, 0L,
            null, true, composer, 12582912, 113
        )
    }
}
