package com.torletor.kmp.goods.reviews.create.reducer

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateValidationError

/** Результат валидации и сборки payload для отправки отзыва. */
public sealed interface CommentCreateSubmission {

    /** Данные валидны — готовый payload. */
    public data class Ready(
        val rating: Int,
        val text: String,
        val reasonIds: List<Int>?,
    ) : CommentCreateSubmission

    /** Некорректный набор данных. */
    public data class Rejected(val error: CommentCreateValidationError) : CommentCreateSubmission
}
