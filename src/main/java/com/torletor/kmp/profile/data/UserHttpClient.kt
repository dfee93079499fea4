/*
 * Implements the profile-side user client on top of the gateway's generated API wrappers,
 * translating domain arguments into gateway request models and gateway responses into
 * ProfileResult. Every call goes through one GatewayClient built in the constructor, and its
 * outcome is passed to toProfileResult, which runs the given mapper only on success. Failures are
 * classified by structure alone (WAF, timeout, no connection, server, unknown), without reading
 * error text. The file-level helpers convert the gateway profile and consent models into domain
 * models and format session timestamps. The consent and sex-code conversions here mirror those in
 * the update requests, so values survive a read/update round trip.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.AvatarRequest
import com.gateway.api.v1.Email
import com.gateway.api.v1.RegistrationRequest
import com.gateway.api.v1.SendSurveyNPSRequest
import com.gateway.api.v1.UpdateUserProfileRequest
import com.gateway.api.v1.UserProfileConsent
import com.gateway.api.v1.UserProfileConsentItem
import com.gateway.api.v1.UserProfileConsentServiceItem
import com.gateway.api.v1.VerifyEmailRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ArticlesApi
import com.torletor.kmp.gateway.v1.CustomerGamesApi
import com.torletor.kmp.gateway.v1.ReferralApi
import com.torletor.kmp.gateway.v1.SurveyApi
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.gateway.v1.UsersAvatarApi
import com.torletor.kmp.gateway.v1.UsersEmailsApi
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi
import com.torletor.kmp.gateway.v2.AuthApi
import com.torletor.kmp.profile.repository.EmailVerification
import com.torletor.kmp.profile.repository.LoyaltyAchievementsMonths
import com.torletor.kmp.profile.repository.LoyaltyCard
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
import com.torletor.kmp.profile.repository.ProfileGame
import com.torletor.kmp.profile.repository.ProfileSession
import com.torletor.kmp.profile.repository.ProfileUser
import com.torletor.kmp.profile.repository.UpdatedProfileConsents
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.kmp.profile.repository.ProfileResult
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.gateway.api.v1.UserProfile
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Клиент пользовательского контура шлюза.
 *
 * Все API используют один [GatewayClient] поверх переданного [GatewayTransport]; ответы шлюза
 * переводятся в доменный [ProfileResult].
 */
internal class UserHttpClient(
    transport: GatewayTransport,
) : UserClient {
  /**
   * The nine API wrappers are assigned once in init and all share the same GatewayClient, so they
   * share its transport and JSON settings.
   */
  private val usersApi: UsersApi
  private val emailsApi: UsersEmailsApi
  private val avatarApi: UsersAvatarApi
  private val authApi: AuthApi
  private val surveyApi: SurveyApi
  private val articlesApi: ArticlesApi
  private val referralApi: ReferralApi
  private val loyaltyApi: UsersLoyaltyApi
  private val gamesApi: CustomerGamesApi

  init {
    // USER_GATEWAY_JSON ignores unknown keys, so extra fields in responses do not fail decoding.
    // With explicitNulls disabled, absent nullable fields decode as null and null properties are
    // left out when encoding.
    val client = GatewayClient(transport, USER_GATEWAY_JSON)
    usersApi = UsersApi(client)
    emailsApi = UsersEmailsApi(client)
    avatarApi = UsersAvatarApi(client)
    authApi = AuthApi(client)
    surveyApi = SurveyApi(client)
    articlesApi = ArticlesApi(client)
    referralApi = ReferralApi(client)
    loyaltyApi = UsersLoyaltyApi(client)
    gamesApi = CustomerGamesApi(client)
  }

  // region Профиль

  override suspend fun getProfile(): ProfileResult<ProfileAccount> =
      usersApi.getUserProfile().toProfileResult(ProfileAccountMapper()::map)

  /**
   * Only the listed fields are filled; any other request parameters keep their defaults. sexId is
   * translated with the same codes toProfileAccount produces, so a value read from the profile can
   * be sent back unchanged.
   */
  override suspend fun updateProfile(update: ProfileUpdate): ProfileResult<ProfileAccount> =
      // Частичное обновление профиля: передаются только имя, фамилия, email, подтверждение email,
      // пол и дата рождения.
      usersApi.updateUserProfile(
          UpdateUserProfileRequest(
            firstName = update.firstName,
            lastName = update.lastName,
            email = update.email,
            confirmEmail = update.emailConfirmed,
            sex = when (update.sexId) {
              // Any code other than 1 or 2 sends sex as null. This includes 0, which
              // toProfileAccount yields for an unrecognised sex string.
              SEX_MALE -> UpdateUserProfileRequest.Sex.M
              SEX_FEMALE -> UpdateUserProfileRequest.Sex.F
              else -> null
            },
            birthDate = update.birthday,
          ),
      ).toProfileResult(ProfileAccountMapper2()::map)

  override suspend fun deleteProfile(): ProfileResult<Unit> =
      // DELETE /users/profile — удаление аккаунта.
      usersApi.deleteUserProfile().toProfileResult(DeleteProfileMapper()::map)

  /**
   * Example: a patch with only promoEmail = false and emailReceiptEnabled = true sends advertising
   * = (sms null, email false, push null), no service or survey group, and paperReceipt = false.
   * The two inversions match the not() applied in toProfileConsents.
   */
  override suspend fun updateConsents(patch: ProfileConsentsPatch): ProfileResult<UpdatedProfileConsents> =
      // Обновляются только согласия. Группа (promo/survey) передаётся, только если в ней задан хотя бы
      // один флаг; флаги чека на email и купонов уходят инвертированными.
      usersApi.updateUserProfile(
          UpdateUserProfileRequest(
            communicationConsents = UserProfileConsent(
              if (patch.promoPush != null || patch.promoEmail != null || patch.promoSms != null) {
                // The arguments are positional, in the order sms, email, push. Reordering the
                // constructor parameters would silently swap channels.
                UserProfileConsentItem(patch.promoSms, patch.promoEmail, patch.promoPush)
              } else {
                // A null group leaves that whole group out of the request rather than sending
                // three null flags.
                null
              },
              patch.orderPush?.let { UserProfileConsentServiceItem(it) },
              if (patch.surveyPush != null || patch.surveyEmail != null || patch.surveySms != null) {
                // Uses the same positional sms, email, push order as the promo group above.
                UserProfileConsentItem(patch.surveySms, patch.surveyEmail, patch.surveyPush)
              } else {
                // As with the promo group, a group with no flags set is sent as null.
                null
              },
              patch.emailReceiptEnabled?.let { !it },
              patch.couponEnabled?.let { !it },
            ),
          ),
      ).toProfileResult(UpdatedConsentsMapper()::map)

  /**
   * GET /users/preferences — предпочтения пользователя.
   */
  override suspend fun getUserPreferences(): ProfileResult<ProfilePreferences?> =
      usersApi.getUserPreferences().toProfileResult(PreferencesMapper()::map)

  override suspend fun getLoyaltyAchievements(): ProfileResult<LoyaltyAchievementsMonths?> =
      loyaltyApi.getUserLoyaltyAchievements().toProfileResult(LoyaltyAchievementsMapper()::map)

  /**
   * The session flag only chooses the endpoint and mapper. Both branches return a nullable
   * LoyaltyCard and report failures the same way.
   */
  override suspend fun getLoyaltyCard(session: Boolean): ProfileResult<LoyaltyCard?> =
      if (session) {
        // Только бонусный баланс.
        loyaltyApi.getUserLoyaltyBonusBalance().toProfileResult(LoyaltyBonusBalanceMapper()::map)
      } else {
        // Without the flag, the full loyalty profile endpoint is queried instead of the
        // balance-only one.
        loyaltyApi.getUserLoyaltyProfile().toProfileResult(LoyaltyProfileMapper()::map)
      }

  override suspend fun getGames(): ProfileResult<List<ProfileGame>> =
      gamesApi.games().toProfileResult(GamesMapper()::map)

  /**
   * The game code is forwarded unchanged as the code parameter. The String result comes entirely
   * from StartUrlMapper.
   */
  override suspend fun startGame(code: String): ProfileResult<String> =
      gamesApi.gameStart(code = code).toProfileResult(StartUrlMapper()::map)

  /**
   * GET /users/loyalty/registration/required — нужна ли регистрация в программе лояльности.
   */
  override suspend fun isLoyaltyRegistrationRequired(): ProfileResult<Boolean> =
      loyaltyApi.getUserLoyaltyRegistrationRequired().toProfileResult(LoyaltyRequiredMapper()::map)

  /**
   * GET /referral/description — описание реферальной программы.
   */
  override suspend fun getOmniReferral(): ProfileResult<ProfileOmniReferral> =
      referralApi.getReferralDescription().toProfileResult(OmniReferralMapper()::map)

  /**
   * articleType is passed straight to the FAQ search endpoint without validation.
   */
  override suspend fun getLegalArticles(articleType: Int): ProfileResult<List<ProfileLegalArticle>> =
      articlesApi.getFaqSearch(articleType).toProfileResult(LegalArticlesMapper()::map)

  override suspend fun getPurchasedDeliveryOrders(): ProfileResult<Int> =
      usersApi.getUserOrderStatistics().toProfileResult(DeliveryStatisticsMapper()::map)

  // endregion

  // region Email

  override suspend fun sendEmailVerificationCode(email: String): ProfileResult<EmailVerification> =
      emailsApi.sendUserEmailVerificationCode(Email(email = email))
          .toProfileResult(EmailVerificationMapper()::map)

  /**
   * The domain email becomes newEmail, and notify becomes receiveEmails on the request.
   */
  override suspend fun verifyEmail(email: String, code: String, notify: Boolean): ProfileResult<Boolean> =
      emailsApi.verifyUserEmail(
          VerifyEmailRequest(newEmail = email, verificationCode = code, receiveEmails = notify),
      ).toProfileResult(VerifyEmailMapper()::map)

  // endregion

  // region Аватар

  override suspend fun updateAvatar(avatar: String): ProfileResult<Unit> =
      avatarApi.patchUsersAvatar(AvatarRequest(avatar = avatar))
          .toProfileResult(AvatarResponseMapper()::map)

  override suspend fun deleteAvatar(): ProfileResult<Unit> =
      avatarApi.deleteUsersAvatar().toProfileResult(DeleteAvatarMapper()::map)

  // endregion

  // region Регистрация

  override suspend fun register(
      firstName: String,
      lastName: String,
      birthday: String,
      email: String?,
      source: ProfileRegistrationSource,
  ): ProfileResult<ProfileUser> {
    // Registration takes two sequential calls: register the user, then re-read the profile to
    // build the ProfileUser. birthday is expected to be a bare date, e.g. "1990-05-01" becomes
    // "1990-05-01T00:00:00.000Z". profileFilled is always sent as true.
    val registered = usersApi.registerUser(
        RegistrationRequest(
          registrationSource = when (source) {
            // The when has no else branch, so adding a new ProfileRegistrationSource fails to
            // compile until it is mapped here.
            ProfileRegistrationSource.LENTA_ONLINE_APP ->
              RegistrationRequest.RegistrationSource.LENTA_ONLINE_APP
            ProfileRegistrationSource.UTKONOS_APP ->
              RegistrationRequest.RegistrationSource.UTKONOS_APP
            ProfileRegistrationSource.OMNI_APP ->
              RegistrationRequest.RegistrationSource.OMNI_APP
          },
          profileFilled = true,
          lastName = lastName,
          firstName = firstName,
          birthDate = "${birthday}T00:00:00.000Z",
          email = email,
        ),
    ).toProfileResult(RegistrationResponseMapper()::map)
    // A failed registration returns its failure immediately and skips the profile fetch. On
    // success, the mapped registration data is discarded.
    registered.failure?.let { return ProfileResult(failure = it) }
    // If this second call fails, its failure is returned even though registration already
    // succeeded. emailConfirmed null counts as false.
    return usersApi.getUserProfile().toProfileResult { profile ->
      ProfileUser(
        email = profile.email,
        emailConfirmed = profile.emailConfirmed == true,
        consents = profile.communicationConsents.toProfileConsents(),
      )
    }
  }

  // endregion

  // region Возрастная верификация

  override suspend fun validateAdultAge(): ProfileResult<Boolean> =
      usersApi.postUserProfileAgeValidate().toProfileResult(AgeValidateMapper()::map)

  // endregion

  // region Сессии

  override suspend fun sessions(): ProfileResult<List<ProfileSession>> =
      usersApi.getUserSessions().toProfileResult(SessionsMapper()::map)

  override suspend fun revokeSession(sessionId: String): ProfileResult<Unit> {
    // Only a mapped value of exactly true counts as success. Both false and null fall through to
    // the failure branch.
    val result = usersApi.deleteUserSession(sessionGuid = sessionId).toProfileResult(UserHttpClientMapper()::map)
    // Ответ без подтверждения считается отказом.
    return if (result.data == true) {
      ProfileResult(data = Unit)
    } else {
      // When the call itself succeeded but did not confirm, there is no gateway failure to
      // forward, so an UNKNOWN failure with an empty code is built.
      ProfileResult(failure = result.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
    }
  }

  /**
   * Revoking every session goes through the v2 AuthApi, not the v1 users API used for single
   * sessions.
   */
  override suspend fun revokeAllSessions(): ProfileResult<Unit> =
      authApi.deleteUserSession().toProfileResult(DeleteSessionMapper()::map)

  // endregion

  // region Опрос

  override suspend fun getSurvey(): ProfileResult<ProfileSurvey?> =
      surveyApi.getSurveyNps().toProfileResult(SurveyMapper()::map)

  override suspend fun sendSurvey(score: Int, comment: String): ProfileResult<Unit?> =
      surveyApi.sendSurveyNps(
          SendSurveyNPSRequest(score = score, comment = comment),
      ).toProfileResult(SurveyNpsSentMapper()::map)

  // endregion

  private companion object {
    /** Коды пола в домене: 1 = M, 2 = F. */
    const val SEX_MALE = 1
    // These constants match the values toProfileAccount assigns for "m" and "f".
    const val SEX_FEMALE = 2
  }
}

/**
 * Маппинг [UserProfile] в [ProfileAccount] и [UserProfileConsent] в [ProfileConsents], а также
 * мэппинг [GatewayResult] в [ProfileResult].
 */

internal val USER_GATEWAY_JSON: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }

/**
 * Converts a gateway profile into the domain account. Null emailConfirmed becomes false, buyerId
 * is turned into a string, and the consents are converted by toProfileConsents.
 */
internal fun UserProfile.toProfileAccount(): ProfileAccount {
    // The comparison is case-insensitive, so "M" and "m" both give 1. Any other string, including
    // an empty one, gives 0.
    val sexCode = when (this.sex.lowercase()) {
        "m" -> 1
        "f" -> 2
        else -> 0
    }
    // Only parentheses and hyphens are removed from the phone: "(123) 456-78-90" becomes "123
    // 4567890", and the space is kept. A blank adultAgeVerifiedBy.max is normalised to null.
    return ProfileAccount(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        emailConfirmed = this.emailConfirmed == true,
        sexId = sexCode,
        phone = this.cellularPhone.replace("(", "").replace(")", "").replace("-", ""),
        birthday = this.birthDate,
        avatar = this.avatar,
        buyerId = this.buyerId.toString(),
        adultAgeVerifiedByMax = this.adultAgeVerifiedBy?.max?.takeIf { it.isNotBlank() },
        consents = this.communicationConsents.toProfileConsents(),
    )
}

/**
 * The paper flags are inverted into electronic ones: paperReceipt true gives emailReceiptEnabled
 * false, and null stays null. A missing consent group makes all of its flags null.
 */
internal fun UserProfileConsent.toProfileConsents(): ProfileConsents = ProfileConsents(
    orderPush = this.service?.push,
    promoPush = this.advertising?.push,
    promoEmail = this.advertising?.email,
    promoSms = this.advertising?.sms,
    surveyPush = this.surveys?.push,
    surveyEmail = this.surveys?.email,
    surveySms = this.surveys?.sms,
    emailReceiptEnabled = this.paperReceipt?.not(),
    couponEnabled = this.paperCoupon?.not(),
)

/** Структурно переводит [GatewayResult] в [ProfileResult] без парсинга сообщений об ошибках. */
internal fun <T, R> GatewayResult<T>.toProfileResult(map: (T) -> R): ProfileResult<R> = when (this) {
    is GatewayResult.Success -> ProfileResult(data = map(value))
    is GatewayResult.BlockedByWaf ->
        ProfileResult(failure = ProfileFailure(null, "", ProfileFailureReason.WAF))
    is GatewayResult.Unauthorized ->
        ProfileResult(failure = ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Undecodable ->
        ProfileResult(failure = ProfileFailure(cause.message, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Failed -> when (reason) {
        // Network-level failures keep the cause message, if any, and an empty code.
        NetworkFailureReason.TIMEOUT ->
            ProfileResult(failure = ProfileFailure(cause?.message, "", ProfileFailureReason.TIMEOUT))
        NetworkFailureReason.NO_CONNECTION ->
            ProfileResult(failure = ProfileFailure(cause?.message, "", ProfileFailureReason.NO_CONNECTION))
        // A cancelled request is reported as UNKNOWN, the same as an unclassified network failure.
        NetworkFailureReason.CANCELLED, NetworkFailureReason.UNKNOWN ->
            ProfileResult(failure = ProfileFailure(cause?.message, "", ProfileFailureReason.UNKNOWN))
    }
    is GatewayResult.HttpError -> {
        // The HTTP fault may be null, in which case it is grouped with the faults that carry no
        // usable body.
        val failure = when (val fault = this.fault) {
            is NetworkFault.Gateway -> {
                val model = fault.fault
                // The gateway's message is preferred, falling back to errorDescription. Its code
                // is used as the failure code as-is.
                ProfileFailure(model.message ?: model.errorDescription, model.code, ProfileFailureReason.SERVER)
            }
            is NetworkFault.Monolith -> {
                val model = fault.fault
                // The monolith's code is converted to a string to fit the failure's code field.
                ProfileFailure(model.message, model.code.toString(), ProfileFailureReason.SERVER)
            }
            is NetworkFault.Unauthorized ->
                ProfileFailure(fault.message, "", ProfileFailureReason.SERVER)
            // WAF blocking can arrive either as its own result type or as an HTTP fault. Both
            // become the WAF reason.
            NetworkFault.BlockedByWaf ->
                ProfileFailure(null, "", ProfileFailureReason.WAF)
            // These faults carry no message or code, so they become UNKNOWN with an empty code.
            NetworkFault.BadRequest, NetworkFault.NoResponse, NetworkFault.Unreadable, null ->
                ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)
        }
        // Every HttpError becomes a failure; no HTTP fault ever yields data.
        ProfileResult(failure = failure)
    }
}

/** Штамп сессии в формате "yyyy-MM-dd HH:mm:ss"; по умолчанию в текущем часовом поясе системы. */
@OptIn(ExperimentalTime::class)
internal fun Instant.toSessionStamp(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    // Uses the given time zone, so the same Instant can format differently on devices in other
    // zones.
    val dateTime = this.toLocalDateTime(timeZone)
    // Each field is zero-padded. month.ordinal is zero-based, so one is added (MARCH has ordinal 2
    // and prints "03"). Year 987 prints as "0987".
    return "${dateTime.year.toString().padStart(4, '0')}" +
        "-${dateTime.month.ordinal.plus(1).toString().padStart(2, '0')}" +
        "-${dateTime.day.toString().padStart(2, '0')}" +
        " ${dateTime.hour.toString().padStart(2, '0')}" +
        ":${dateTime.minute.toString().padStart(2, '0')}" +
        ":${dateTime.second.toString().padStart(2, '0')}"
}
