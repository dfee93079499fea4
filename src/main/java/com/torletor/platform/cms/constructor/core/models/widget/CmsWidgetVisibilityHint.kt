package com.torletor.platform.cms.constructor.core.models.widget

/**
 * Signals that a widget crosses the visible screen bounds; neither case carries data.
 */
public sealed interface CmsWidgetVisibilityHint {
    /** Расширение видимой границы, требуется предзагрузить данные */
    public data object Prefetch : CmsWidgetVisibilityHint

    /** Уход за границу видимого экрана */
    public data object DidEndDisplaying : CmsWidgetVisibilityHint
}
