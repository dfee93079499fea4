package com.torletor.platform.entity

/**
 * Entity в которой содержиться ссылка на фотографию в разных размерах
 *
 * @property thumbnail ссылка на фотографию, уменьшенная копия
 * @property medium ссылка на фотографию, фотография для средних экранов телефона
 * @property full ссылка на фотографию в полном размере
 * @property mediumLossy ссылка на фотографию, фотография для средних экранов телефона с не оригинальным качеством
 */
data class Image(
    val thumbnail: String?,
    val medium: String?,
    val full: String?,
    val mediumLossy: String?,
) {
    /**
     * Получить лушую фотку из предосталенных
     * <br><br>Сначала выбираем [medium].<br>
     * Если [medium] пустой берем [mediumLossy], если и он пустой, то берем [full], затем [thumbnail].
     * Если все пустые, возвращаем пустую строку.
     */
    fun getBestImageOrEmpty() = if (medium.isNullOrEmpty().not()) {
        // The return type is String? because the isNullOrEmpty contract does not carry through
        // not(). No branch actually yields null. Empty strings count as missing, so medium = ""
        // falls through to mediumLossy.
        medium
    } else if (mediumLossy.isNullOrEmpty().not()) {
        mediumLossy
    } else if (full.isNullOrEmpty().not()) {
        full
    } else if (thumbnail.isNullOrEmpty().not()) {
        thumbnail
    } else {
        ""
    }
}
