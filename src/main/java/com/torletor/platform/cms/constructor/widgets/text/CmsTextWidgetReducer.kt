/*
 * Computes the next text widget state for each effect. Base effects go to the shared reduceBase.
 * TextLoaded places the data in a Content phase marked REMOTE. Description effects change only
 * descriptionState inside an existing Content phase, keeping its meta and the other base fields.
 * If there is no Content phase, they return the same state instance.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.contentPhaseOrNull
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal class CmsTextWidgetReducer : (CmsTextWidgetEffect, CmsTextWidgetState) -> CmsTextWidgetState {

    override fun invoke(
        effect: CmsTextWidgetEffect,
        state: CmsTextWidgetState,
    ): CmsTextWidgetState {
        val base = state.base
        val phase = base.phase
        return when (effect) {
            is CmsTextWidgetEffect.Base -> state.reduceBase(effect.effect)
            // Новые данные заменяют фазу и сбрасывают два следующих поля базового состояния.
            is CmsTextWidgetEffect.TextLoaded -> CmsTextWidgetState(
                base = base.copy(
                    phase = WidgetPhase.Content(
                        data = effect.data,
                        meta = DataMeta(
                            source = DataSource.REMOTE,
                        ),
                    ),
                    isRefreshing = false,
                    error = null,
                ),
            )

            // Ignored unless the phase is Content. Otherwise isExpand is inverted, for example
            // false becomes true, and the updated text data is put back into a copy of the same
            // Content phase.
            CmsTextWidgetEffect.Description.ToggleExpand -> {
                val content = phase.contentPhaseOrNull()
                if (content == null) return state

                val data = content.data as CmsConstructorWidget.Text
                val descriptionState = data.descriptionState.copy(isExpand = !data.descriptionState.isExpand)
                if (descriptionState == data.descriptionState) return state

                CmsTextWidgetState(
                    base = base.copy(
                        phase = content.copy(data = data.copy(descriptionState = descriptionState)),
                    ),
                )
            }
            is CmsTextWidgetEffect.Description.HasVisualOverflow -> {
                val content = phase.contentPhaseOrNull()
                if (content == null) return state

                val data = content.data as CmsConstructorWidget.Text
                // The description state is copied only when the reported flag differs. Otherwise
                // the same instance is kept, and the check below returns the unchanged state. For
                // example, reporting true twice in a row produces a new state only the first time.
                val descriptionState = if (data.descriptionState.hasVisualOverflow != effect.hasVisualOverflow) {
                    data.descriptionState.copy(
                        hasVisualOverflow = effect.hasVisualOverflow,
                    )
                } else {
                    data.descriptionState
                }
                if (descriptionState == data.descriptionState) return state

                CmsTextWidgetState(
                    base = base.copy(
                        phase = content.copy(data = data.copy(descriptionState = descriptionState)),
                    ),
                )
            }
        }
    }
}
