package com.torletor.kmp.profile.aboutservice.middleware

/**
 * Оценки опроса (9–10), после которых предлагается оценить приложение.
 */
internal val HIGH_SURVEY_GRADE = 9..10
