package com.torletor.platform.goods.comments.create.intent

/**
 * Намерения экрана создания отзыва.
 */
internal sealed interface CommentCreateIntent {

    /** Экран показан. */
    data object ScreenShown : CommentCreateIntent

    /** Пользователь поставил оценку [index]. */
    data class RatingSelected(val index: Int) : CommentCreateIntent

    /** Пользователь выбрал причину по [index]. */
    data class ReasonSelected(val index: Int) : CommentCreateIntent

    /** Пользователь ввёл текст [text]. */
    data class CommentChanged(val text: String) : CommentCreateIntent

    /** Пользователь нажал «Отправить». */
    data object Submit : CommentCreateIntent

    /** Повторная загрузка причин после ошибки. */
    data object RetryReasons : CommentCreateIntent

    /** Возврат назад. */
    data object Back : CommentCreateIntent
}
