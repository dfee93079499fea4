package com.torletor.platform.profile.aboutservice.intent

/**
 * Набор интентов экрана «О сервисе»
 */
sealed interface AboutServiceIntent {
    /**
     * Оцениваем приложение
     */
    data object RateApp : AboutServiceIntent

    /**
     * Оцениваем сервис
     */
    data object RateService : AboutServiceIntent

    /**
     * Просмотр информации о приложении
     */
    data object ViewAboutApp : AboutServiceIntent

    /**
     * Назад
     */
    data object Back : AboutServiceIntent

    /**
     * Посмотреть юридическую информацию
     */
    data object LegalInfo : AboutServiceIntent

    /**
     * Повторить загрузку юридической информации
     */
    data object RetryLegalInfo : AboutServiceIntent

    /**
     * Открыть статью
     */
    data class OpenArticle(
        val title: String,
        val body: String
    ) : AboutServiceIntent

    /**
     * Нажал на кнопку в строке с версией
     */
    data object VersionTapDown : AboutServiceIntent

    /**
     * Отпустил кнопку в строке с версией
     */
    data object VersionTapUp : AboutServiceIntent

    /**
     * Меняем пароль
     */
    data class DeveloperPassword(val password: String) : AboutServiceIntent

    /**
     * Проверяем пароль
     */
    data class CheckDeveloperPassword(val password: String) : AboutServiceIntent

    /**
     * Закрываем диалог с паролем
     */
    data object DismissDeveloperDialog : AboutServiceIntent
}
