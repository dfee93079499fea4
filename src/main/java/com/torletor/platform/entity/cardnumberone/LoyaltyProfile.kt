package com.torletor.platform.entity.cardnumberone

import java.time.OffsetDateTime
import java.util.Date

/**
 * Сводная информационно о профиле лояльности/персональных данных пользователя
 *
 * @param loyaltyParams информация о состоянии участия в программе лояльности
 * @param personalData  информация о персональных данных
 * @param bonus информация о бонусных баллах
 * @param stamps информация о марках на перемещение в скан Лента Про
 */
data class LoyaltyProfile(
    val loyaltyParams: LoyaltyParams,
    val personalData: PersonalData,
    val bonus: Bonus,
    val stamps: Stamps,
) {
    /**
     * Информация о состоянии участия в программе лояльности
     *
     * @param isUserPro признак неактивности пользователя в плане покупательской активности
     * @param isBonusGameChoice  признак возможности применения бонуса при оплате онлайн
     * @param isNewLoyaltyProgramMember признак состояния пользователя в программе лояльности
     */
    data class LoyaltyParams(
        val isUserPro: Boolean,
        val isBonusGameChoice: Boolean,
        val isNewLoyaltyProgramMember: Boolean,
    )

    /**
     * Информация о персональных данных
     *
     * @param firstName имя клиента
     * @param lastName  фамилия клиента
     * @param emailAddress адрес электронной почты
     * @param isBirthdayEditAvaliable возможность редактирования даты рождения
     * @param dateOfBirth дата рождения
     */
    data class PersonalData(
        val firstName: String = String.EMPTY,
        val lastName: String = String.EMPTY,
        val emailAddress: String = String.EMPTY,
        val dateOfBirth: Date? = null,
        val isBirthdayEditAvaliable: Boolean = false,
    )

    /**
     * Информация о бонусных баллах
     *
     * @param points количество бонусных баллов
     * @param pointsToExpire количество баллов к сгоранию (null в случае если их нет)
     * @param expirationDate дата сгорания этих баллов (null в случае если их нет)
     * @param applicablePercent рекомендуемый процент списания
     */
    data class Bonus(
        val points: Float?,
        val pointsToExpire: Float?,
        val expirationDate: OffsetDateTime?,
        val applicablePercent: Int,
    )

    /**
     * Информация о марках на перемещение в скан Лента Про
     *
     * @param points количество доступных марок
     * @param dailyLimit ежедневный лимит марок
     * @param totalLimit лимит марок на 1 кредит
     * @param expirationDate дата сгорания марок (null в случае если их нет)
     * @param stampsCourse курс марок
     */
    data class Stamps(
        val points: Int,
        val dailyLimit: Int?,
        val totalLimit: Int?,
        val expirationDate: OffsetDateTime?,
        val stampsCourse: Int?,
    ) {
        /**
         * For stamps known only by count and expiry date, the daily limit, total limit and course
         * are all null.
         */
        constructor(points: Int, expirationDate: OffsetDateTime?) :
                this(
                    points = points,
                    dailyLimit = null,
                    totalLimit = null,
                    expirationDate = expirationDate,
                    stampsCourse = null
                )


    }

}
