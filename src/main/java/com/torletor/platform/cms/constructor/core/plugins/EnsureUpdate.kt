package com.torletor.platform.cms.constructor.core.plugins

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

/**
 * Результат выполнения ensure(): сообщает,
 * нужно ли мутировать виджет и как именно.
 */
public sealed interface EnsureUpdate {
    public data object WithoutUpdate : EnsureUpdate
    /**
     * Carries a transform for the widget with widgetInstanceId rather than a replacement widget.
     */
    public data class Upsert(
        val id: CmsWidgetInstanceId,
        val transform: (CmsConstructorWidget?) -> CmsConstructorWidget?
    ) : EnsureUpdate
}
