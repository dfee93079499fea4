/*
 * Turns navigation effects from the combo carousel widget into router calls, reading widget state
 * once for each effect. The effect stream is narrowed to Navigation effects, and each one is
 * paired with the first state the states flow delivers. Navigation runs inside a flow builder that
 * never calls emit, so the returned flow produces no effects. Because transformLatest is used, a
 * newer navigation effect cancels an older one that is still waiting for its state. A combo click
 * opens either the adult check overlay or combo details, and a show-all click opens the combo
 * listing.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetEffect.Navigation
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetState
import com.torletor.platform.cms.constructor.widgets.combocarousel.analytics.toComboDetailsSource
import com.torletor.platform.combo.ComboCommand
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Navigation middleware for combo carousel widget.
 *
 * @property router for navigation.
 * @property screenContext of the screen where the widget is displayed.
 */
class NavigationMiddleware(
    private val router: Router,
    private val screenContext: CmsScreenContext,
) : (Flow<CmsComboCarouselWidgetEffect>, Flow<CmsComboCarouselWidgetState>) -> Flow<CmsComboCarouselWidgetEffect> {

    /**
     * If the states flow has not yet delivered a value, the effect waits here until it does.
     * take(1) then ends the inner collection after that single state, so a later state change does
     * not repeat the navigation.
     */
    override fun invoke(
        effects: Flow<CmsComboCarouselWidgetEffect>,
        states: Flow<CmsComboCarouselWidgetState>,
    ): Flow<CmsComboCarouselWidgetEffect> = effects
        .filterIsInstance<Navigation>()
        .transformLatest { effect ->
            emitAll(states
                .take(1)
                .transformLatest { state ->
                    emitAll(
                        flow<CmsComboCarouselWidgetEffect> {
                            // A branch ends early with return@flow when required data is missing,
                            // which drops the click without any navigation or error.
                            when (effect) {
                                is Navigation.ComboClicked -> {
                                    // If the widget phase yields no ComboCarousel content, the
                                    // click is ignored, because the details arguments need its
                                    // relationId and widgetName.
                                    val widgetContent =
                                        state.base.phase.getContentOrNull<CmsConstructorWidget.ComboCarousel>()
                                            ?: return@flow

                                    // The combo is looked up by the clicked id among the loaded
                                    // combos, and an id that is not there drops the click.
                                    val combo = state.comboItems.loadedCombos[effect.comboId] ?: return@flow

                                    // A combo with goods [regular, adult] opens the adult overlay
                                    // until isAdultCheckPassed is true, and then opens details. A
                                    // combo with empty goods or with no adult goods always opens
                                    // details.
                                    if (combo.goods.isNotEmpty() &&
                                        combo.goods.any { it.isAdult } &&
                                        !state.comboItems.isAdultCheckPassed
                                    ) {
                                        // The overlay receives OperationBeforeAdultCheck.Nothing,
                                        // so this code schedules no follow-up action after the
                                        // check.
                                        router.navigate(
                                            command = SharedOverlayCommand.OpenAdult(
                                                operation = OperationBeforeAdultCheck.Nothing,
                                            ),
                                        )
                                    } else {
                                        // widgetId is the relationId as a string, and source is
                                        // derived from the screen context where the widget is
                                        // shown.
                                        router.navigate(
                                            command = ComboCommand.OpenComboDetails(
                                                args = ComboDetailsArguments(
                                                    comboId = effect.comboId,
                                                    source = screenContext.toComboDetailsSource(),
                                                    widgetId = widgetContent.relationId.toString(),
                                                    widgetName = widgetContent.widgetName,
                                                ),
                                            ),
                                        )
                                    }
                                }

                                is Navigation.ShowAllClicked -> {
                                    // This uses the same content guard as a combo click but does
                                    // not look up any combo.
                                    val widgetContent =
                                        state.base.phase.getContentOrNull<CmsConstructorWidget.ComboCarousel>()
                                            ?: return@flow

                                    // The listing receives the previews held in state at the
                                    // moment of the click, together with the widget title.
                                    router.navigate(
                                        command = ComboCommand.OpenComboListing(
                                            args = ComboListingArguments(
                                                source = screenContext.toComboDetailsSource(),
                                                title = widgetContent.title,
                                                widgetId = widgetContent.relationId.toString(),
                                                widgetName = widgetContent.widgetName,
                                                previews = state.comboItems.previews,
                                            ),
                                        ),
                                    )
                                }
                            }
                        },
                    )
                })
        }
}
