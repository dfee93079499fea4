package com.torletor.kmp.rate.data

/** Результат HTTP-запроса модуля оценки. */
sealed interface RateHttpResult<out T> {
    /**
     * Because T is declared out, Failure (typed with Nothing) can be used as any
     * RateHttpResult<T>.
     */
    data class Success<T>(val value: T) : RateHttpResult<T>

    /** [message] — сообщение об ошибке; может быть `null`. */
    data class Failure(val message: String?) : RateHttpResult<Nothing>
}
