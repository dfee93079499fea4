package com.torletor.kmp.profile.data

import com.gateway.api.v1.AvatarRequest
import com.gateway.api.v1.Email
import com.gateway.api.v1.GetUserProfileResponse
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
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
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
  private val usersApi: UsersApi
  private val emailsApi: UsersEmailsApi
  private val avatarApi: UsersAvatarApi
  private val authApi: AuthApi
  private val surveyApi: SurveyApi
  private val articlesApi: ArticlesApi
  private val referralApi: ReferralApi
  private val loyaltyApi: UsersLoyaltyApi
  private val gamesApi: CustomerGamesApi

  /**
   * Every API shares the one GatewayClient built here with USER_GATEWAY_JSON, so all requests use
   * the same transport and JSON settings.
   */
  init {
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

  override suspend fun getProfile(): ProfileResult<UserProfileRemote> =
      usersApi.getUserProfile().toProfileResult { profile ->
        UserProfileRemote(
          lastname = profile.lastname,
          firstname = profile.firstname,
          callName = null,
          email = profile.email,
          phone = profile.phone,
          birthday = profile.birthday,
          sex = profile.sex?.let { sex ->
            when (sex) {
              // This is the reverse of the mapping in updateProfile. The when is exhaustive, so a
              // new Sex value will not compile until it gets a domain code.
              GetUserProfileResponse.Sex.M -> SEX_MALE
              GetUserProfileResponse.Sex.F -> SEX_FEMALE
            }
          },
          personalDataProcessingConsent = profile.consent.personalDataProcessing,
        )
      }

  /**
   * Consents are not touched here. updateConsents writes them through the same endpoint.
   */
  override suspend fun updateProfile(update: ProfileUpdate): ProfileResult<Unit> =
      // Частичное обновление профиля: передаются только имя, фамилия, email, подтверждение email,
      // пол и дата рождения.
      usersApi.updateUserProfile(
          UpdateUserProfileRequest(
            name = update.firstName,
            lastname = update.lastName,
            email = update.email,
            confirmEmail = update.emailConfirmed,
            sex = when (update.sexId) {
              // Only the codes 1 and 2 map to a sex. Any other sexId sends null instead of
              // failing.
              SEX_MALE -> UpdateUserProfileRequest.Sex.M
              SEX_FEMALE -> UpdateUserProfileRequest.Sex.F
              else -> null
            },
            birthday = update.birthday,
          ),
      ).toProfileResult { Unit }

  override suspend fun deleteProfile(): ProfileResult<Unit> =
      // DELETE /users/profile — удаление аккаунта.
      usersApi.deleteUserProfile().toProfileResult { Unit }

  /**
   * Example: emailReceiptEnabled = true is sent as false and couponEnabled = false as true. A null
   * flag stays null and is not inverted.
   */
  override suspend fun updateConsents(patch: ProfileConsentsPatch): ProfileResult<Unit> =
      // Обновляются только согласия. Группа (promo/survey) передаётся, только если в ней задан хотя бы
      // один флаг; флаги чека на email и купонов уходят инвертированными.
      usersApi.updateUserProfile(
          UpdateUserProfileRequest(
            consent = UserProfileConsent(
              if (patch.promoPush != null || patch.promoEmail != null || patch.promoSms != null) {
                // The arguments are positional in the order sms, email, push, which differs from
                // the patch field order. Swapping them sends a flag to the wrong channel. The
                // survey group below uses the same order.
                UserProfileConsentItem(patch.promoSms, patch.promoEmail, patch.promoPush)
              } else {
                // A group with all three flags null is passed as null rather than as an item of
                // null flags.
                null
              },
              patch.orderPush?.let { UserProfileConsentServiceItem(it) },
              if (patch.surveyPush != null || patch.surveyEmail != null || patch.surveySms != null) {
                UserProfileConsentItem(patch.surveySms, patch.surveyEmail, patch.surveyPush)
              } else {
                null
              },
              patch.emailReceiptEnabled?.let { !it },
              patch.couponEnabled?.let { !it },
            ),
          ),
      ).toProfileResult { Unit }

  /**
   * GET /users/preferences — предпочтения пользователя, прочитанные как флаги согласий.
   */
  override suspend fun getUserPreferences(): ProfileResult<Map<String, Boolean>> =
      usersApi.getUserPreferences().toProfileResult { preferences ->
        preferences.preferencesJson.readTukeConsentFlags()
      }

  /**
   * toPlainString keeps the progress value out of exponent notation, so 1E+3 becomes "1000".
   */
  override suspend fun getLoyaltyAchievements(): ProfileResult<LoyaltyAchievementsRemote> =
      loyaltyApi.getUserLoyaltyAchievements().toProfileResult { response ->
        LoyaltyAchievementsRemote(
          checks = response.checks,
          current = response.current,
          currentSummaryTitle = response.currentSummaryTitle,
          currentProgressSummaryValue = response.currentProgressSummaryValue?.toPlainString(),
          currentProgressSummaryUnit = response.currentProgressSummaryUnit,
        )
      }

  /**
   * The two branches fill different fields. The external branch sets only the numeric balance, and
   * the other sets only the formatted strings, so callers must handle both shapes.
   */
  override suspend fun getLoyaltyCard(isExternalSource: Boolean): ProfileResult<LoyaltyCardRemote> =
      if (isExternalSource) {
        // Только бонусный баланс.
        loyaltyApi.getUserLoyaltyBonusBalance().toProfileResult { balance ->
          LoyaltyCardRemote(
            balance = balance.bonusAmount?.balance?.toDouble(),
            expirationDays = null,
          )
        }
      } else {
        // Полный профиль лояльности: баланс и сгорание приходят уже отформатированными сервером.
        loyaltyApi.getUserLoyaltyProfile().toProfileResult { profile ->
          LoyaltyCardRemote(
            balance = null,
            expirationDays = null,
            balanceFormatted = profile.bonusCurrencyAmount?.formatted,
            expirationFormatted = profile.bonusExpiration?.formatted,
          )
        }
      }

  /**
   * Nullable ids and indexes stay null after conversion.
   */
  override suspend fun getGames(): ProfileResult<List<GamesItemRemote>> =
      gamesApi.games().toProfileResult { items ->
        items.map { game ->
          GamesItemRemote(
            id = game.id?.toString(),
            code = game.code,
            name = game.name,
            isAvailable = game.isAvailable,
            imagePath = game.imagePath,
            index = game.index?.toInt(),
            gameUrl = game.gameUrl,
            gameUrlTemplate = game.gameUrlTemplate,
          )
        }
      }

  /**
   * A successful result can still carry a game error in errorCode and errorMessage, so callers
   * check those as well as the failure.
   */
  override suspend fun startGame(code: String): ProfileResult<GameStartRemote> =
      gamesApi.gameStart(code = code).toProfileResult { response ->
        GameStartRemote(
          url = response.url,
          errorCode = response.errorCode?.toString(),
          errorMessage = response.errorMessage,
          bonusBalance = response.bonusBalance?.toDouble(),
        )
      }

  /**
   * GET /users/loyalty/registration/required — нужна ли регистрация в программе лояльности.
   */
  override suspend fun isLoyaltyRegistrationRequired(): ProfileResult<Boolean> =
      loyaltyApi.getUserLoyaltyRegistrationRequired().toProfileResult { response ->
        response.registrationRequired
      }

  /**
   * GET /referral/description, поле `enabled` — включена ли реферальная программа ("1"/"true" без
   * учёта регистра).
   */
  override suspend fun getOmniReferral(): ProfileResult<Boolean> =
      referralApi.getReferralDescription().toProfileResult { response ->
        response.enabled.equals("1", ignoreCase = true) ||
          response.enabled.equals("true", ignoreCase = true)
      }

  /**
   * An empty content list gives an empty result, not a failure.
   */
  override suspend fun getLegalArticles(categoryId: Int): ProfileResult<List<LegalArticlesItemRemote>> =
      articlesApi.getFaqSearch(categoryId).toProfileResult { coreFaqResponse ->
        coreFaqResponse.content.map { item ->
          LegalArticlesItemRemote(
            code = item.code,
            name = item.name,
            publishDate = item.publishDate,
          )
        }
      }

  /**
   * A missing count or sum stays null instead of becoming zero.
   */
  override suspend fun getPurchasedDeliveryOrders(): ProfileResult<PurchasedDeliveryOrdersRemote> =
      // Только агрегированные значения, без заказов/товаров.
      usersApi.getUserOrderStatistics().toProfileResult { response ->
        PurchasedDeliveryOrdersRemote(
          orderCount = response.orderCount?.toInt(),
          orderSum = response.orderSum?.toDouble(),
        )
      }

  // endregion

  // region Email

  override suspend fun sendEmailVerificationCode(email: String): ProfileResult<Map<String, String>> =
      emailsApi.sendUserEmailVerificationCode(Email(email = email))
          .toProfileResult { response -> response.additionalProperties.mapValues { it.value.toString() } }

  override suspend fun verifyEmail(email: String, code: String, confirmEmail: Boolean): ProfileResult<Unit> =
      emailsApi.verifyUserEmail(
          VerifyEmailRequest(email = email, code = code, confirmEmail = confirmEmail),
      ).toProfileResult { Unit }

  // endregion

  // region Аватар

  override suspend fun updateAvatar(avatarId: String): ProfileResult<String> =
      avatarApi.patchUsersAvatar(AvatarRequest(id = avatarId))
          .toProfileResult { response -> response.urlPicture }

  /**
   * This returns the id from the response, unlike updateAvatar, which returns the picture URL.
   */
  override suspend fun deleteAvatar(): ProfileResult<String> =
      avatarApi.deleteUsersAvatar().toProfileResult { response -> response.id }

  // endregion

  // region Регистрация

  override suspend fun register(
      lastName: String,
      firstName: String,
      birthday: String,
      email: String,
      registrationSource: ProfileRegistrationSource,
  ): ProfileResult<ProfileRegistrationRemote> =
      usersApi.registerUser(
          RegistrationRequest(
            source = when (registrationSource) {
              // This when is exhaustive, so a new ProfileRegistrationSource breaks compilation
              // until it is mapped. The birthday below is expected as a bare date: "1990-05-20" is
              // sent as "1990-05-20T00:00:00.000Z".
              ProfileRegistrationSource.LENTA_ONLINE_APP ->
                RegistrationRequest.RegistrationSource.LENTA_ONLINE_APP
              ProfileRegistrationSource.UTKONOS_APP ->
                RegistrationRequest.RegistrationSource.UTKONOS_APP
              ProfileRegistrationSource.OMNI_APP ->
                RegistrationRequest.RegistrationSource.OMNI_APP
            },
            personalDataProcessingConsent = true,
            name = firstName,
            lastname = lastName,
            birthday = "${birthday}T00:00:00.000Z",
            email = email,
          ),
      ).toProfileResult { response ->
        ProfileRegistrationRemote(
          code = response.code,
          errorId = response.error?.id,
          errorDetails = response.error?.details,
          errorValidation = response.error?.validation
              ?.let { validation ->
                RegistrationErrorValidation(
                  code = validation.code,
                  id = validation.id,
                  message = validation.message,
                  source = validation.source,
                )
              },
        )
      }

  // endregion

  // region Возрастная верификация

  override suspend fun validateAdultAge(): ProfileResult<UserProfileAgeValidateRemote> =
      usersApi.postUserProfileAgeValidate().toProfileResult { response ->
        UserProfileAgeValidateRemote(
          verified = response.verified,
          verificationInProgress = response.verificationInProgress,
          status = response.status,
        )
      }

  // endregion

  // region Сессии

  override suspend fun sessions(): ProfileResult<List<UserSessionRemote>> =
      usersApi.getUserSessions().toProfileResult { sessions ->
        sessions.map { session ->
          UserSessionRemote(
            guid = session.guid,
            isCurrentDevice = session.isCurrentDevice,
            deviceName = session.deviceName,
            sessionStart = session.sessionStart,
          )
        }
      }

  override suspend fun revokeSession(sessionId: String): ProfileResult<Unit> {
    // toProfileResult leaves data as a nullable Boolean here, so only an explicit true counts as
    // revoked.
    val result = usersApi.deleteUserSession(session_guid = sessionId).toProfileResult { response ->
      response.successfully
    }
    // Ответ без подтверждения считается отказом.
    return if (result.data == true) {
      ProfileResult(data = Unit)
    } else {
      // A response without an error but with successfully false or null still becomes a failure.
      // UNKNOWN with an empty message fills in when no failure was reported, so callers never get
      // a result with neither data nor failure.
      ProfileResult(failure = result.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
    }
  }

  /**
   * This goes through AuthApi rather than UsersApi and ends every session, not a single guid.
   */
  override suspend fun revokeAllSessions(): ProfileResult<Unit> =
      authApi.deleteUserSession().toProfileResult { Unit }

  // endregion

  // region Опрос

  override suspend fun getSurvey(): ProfileResult<Boolean> =
      surveyApi.getSurveyNps().toProfileResult { response -> response.requirement }

  /**
   * The id is sent as npsUid.
   */
  override suspend fun sendSurvey(rating: Int, id: String): ProfileResult<String> =
      surveyApi.sendSurveyNps(
          SendSurveyNPSRequest(rating = rating, npsUid = id),
      ).toProfileResult { response -> response.result }

  // endregion

  private companion object {
    /** Коды пола в домене: 1 = M, 2 = F. */
    const val SEX_MALE = 1
    /**
     * These codes must stay in step with both sex mappings above.
     */
    const val SEX_FEMALE = 2
  }
}

/**
 * Маппинг [UserProfile] в [ProfileAccount] и [UserProfileConsent] в [ProfileConsents], а также
 * мэппинг [GatewayResult] в [ProfileResult].
 */

internal val USER_GATEWAY_JSON: Json = Json { ignoreUnknownKeys = true; explicitNulls = false }

internal fun UserProfile.toProfileAccount(): ProfileAccount {
    // Matching ignores case. Any other value, including an empty string, maps to 0.
    val sexCode = when (this.sex.lowercase()) {
        "m" -> 1
        "f" -> 2
        else -> 0
    }
    // Only brackets and hyphens are stripped from the phone, so "(12)3-4" becomes "1234" while
    // spaces and a plus sign stay. A blank age limit becomes null.
    return ProfileAccount(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        emailConfirmed = this.emailConfirmed == true,
        gender = sexCode,
        phone = this.cellularPhone.replace("(", "").replace(")", "").replace("-", ""),
        birthDate = this.birthDate,
        avatarFileId = this.avatar,
        buyerId = this.buyerId.toString(),
        adultAgeLimit = this.adultAgeVerifiedBy?.max?.takeIf { it.isNotBlank() },
        communicationConsents = this.communicationConsents.toProfileConsents(),
    )
}

/**
 * The receipt and promo code flags invert the paper flags, so paper false means electronic true. A
 * null paper flag stays null.
 */
internal fun UserProfileConsent.toProfileConsents(): ProfileConsents = ProfileConsents(
    serviceMessages = this.service?.push,
    promotions = this.advertising?.push,
    promotionalEmail = this.advertising?.email,
    promotionalSms = this.advertising?.sms,
    surveysAndPolls = this.surveys?.push,
    surveysAndPollsEmail = this.surveys?.email,
    surveysAndPollsSms = this.surveys?.sms,
    electronicReceipts = this.paperReceipt?.not(),
    electronicPromoCodes = this.paperCoupon?.not(),
)

/** Структурно переводит [GatewayResult] в [ProfileResult] без парсинга сообщений об ошибках. */
internal fun <T, R> GatewayResult<T>.toProfileResult(map: (T) -> R): ProfileResult<R> = when (this) {
    is GatewayResult.Success -> ProfileResult(value = map(value))
    is GatewayResult.BlockedByWaf ->
        ProfileResult(error = ProfileFailure(null, "", ProfileFailureReason.WAF))
    is GatewayResult.Unauthorized ->
        ProfileResult(error = ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Undecodable ->
        ProfileResult(error = ProfileFailure(cause.message, "", ProfileFailureReason.UNKNOWN))
    is GatewayResult.Failed -> when (reason) {
        NetworkFailureReason.TIMEOUT ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.TIMEOUT))
        NetworkFailureReason.NO_CONNECTION ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.NO_CONNECTION))
        // Both reasons collapse to UNKNOWN and keep only the cause message.
        NetworkFailureReason.NO_RESPONSE, NetworkFailureReason.UNREADABLE ->
            ProfileResult(error = ProfileFailure(cause?.message, "", ProfileFailureReason.UNKNOWN))
    }
    is GatewayResult.HttpError -> {
        // Exhaustive over NetworkFault, so a new fault kind will not compile until it is mapped
        // here.
        val failure = when (val fault = this.fault) {
            is NetworkFault.Gateway -> {
                val model = fault.fault
                // The message takes priority, and errorDescription is used only when it is null.
                ProfileFailure(model.message ?: model.errorDescription, model.code, ProfileFailureReason.SERVER)
            }
            is NetworkFault.Monolith -> {
                val model = fault.fault
                // The numeric code becomes text so both server fault kinds fill the same string
                // code field.
                ProfileFailure(model.message, model.code.toString(), ProfileFailureReason.SERVER)
            }
            is NetworkFault.Unauthorized ->
                ProfileFailure(fault.message, "", ProfileFailureReason.SERVER)
            // Yields the same WAF reason as the top-level BlockedByWaf result.
            NetworkFault.BlockedByWaf ->
                ProfileFailure(null, "", ProfileFailureReason.WAF)
            NetworkFault.BadRequest, NetworkFault.NoResponse, NetworkFault.Unreadable ->
                ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)
        }
        ProfileResult(error = failure)
    }
}

/** Штамп сессии в формате "yyyy-MM-dd HH:mm:ss"; по умолчанию в текущем часовом поясе системы. */
@OptIn(ExperimentalTime::class)
internal fun Instant.toSessionStamp(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val dateTime = this.toLocalDateTime(timeZone)
    // Month ordinals start at 0, hence plus one. Every field is zero-padded, so ordinal 0 and hour
    // 9 print as "01" and "09".
    return "${dateTime.year.toString().padStart(4, '0')}" +
        "-${dateTime.month.ordinal.plus(1).toString().padStart(2, '0')}" +
        "-${dateTime.day.toString().padStart(2, '0')}" +
        " ${dateTime.hour.toString().padStart(2, '0')}" +
        ":${dateTime.minute.toString().padStart(2, '0')}" +
        ":${dateTime.second.toString().padStart(2, '0')}"
}
