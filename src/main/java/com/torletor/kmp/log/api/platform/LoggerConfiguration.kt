package com.torletor.kmp.log.api.platform

/**
 * правила логирования для КМП-информационного сообщения
 * @param enabled включить
 */
data class LoggerConfiguration(

    val enabled: Boolean = true,
)
