package com.torletor.kmp.goods.reviews.service

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Отзыв о товаре. */
@OptIn(ExperimentalTime::class)
data class Review(
    /** Идентификатор отзыва. */
    val id: Long,
    /** Автор. */
    val author: String?,
    /** Текст отзыва. */
    val text: String?,
    /** Аватар. */
    val userPic: String?,
    /** Оценка. */
    val stars: Int?,
    /** «Полезно». */
    val upvotes: Int?,
    /** «Бесполезно». */
    val downvotes: Int?,
    /** Своя реакция. */
    val ownReaction: ReviewReaction?,
    /** Автор — текущий пользователь. */
    val isOwn: Boolean,
    /** Закреплённый. */
    val isPinned: Boolean,
    /** Идентификатор родительского отзыва; `null` — отзыв верхнего уровня. */
    val parentId: Long?,
    /** Момент создания. */
    val createdAt: Instant?,
)
