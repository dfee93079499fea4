/*
 * Combines the MVI model contract for text widget state and effects with a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

public interface CmsTextWidgetInteractor : Model<CmsTextWidgetState, CmsTextWidgetEffect>, CoroutineScope
