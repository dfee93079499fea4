/*
 * Connects the app's user gateway to remote services and converts the replies into the app's own
 * user entities. Email verification and profile updates use generated REST clients wrapped by
 * networkCall. Profile and order-statistics loads use a multiplatform data client, and
 * toNativeResult turns its results into NetworkResult. Two calls write back to
 * CachedUserRepository, and only on success: statistics loads replace the cached statistics, and
 * profile updates merge their inputs into the cached user.
 */
package com.torletor.platform.user.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.user.data.api.kmp.UserDataClient
import com.torletor.kmp.user.data.api.kmp.UserGender
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.entity.user.UserProfileData
import com.torletor.platform.entity.user.EmailNextTry
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.pool.Pool
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.android.mappers.USER_DATE_FORMATTER
import com.torletor.platform.user.android.mappers.mapUserProfileToUser
import com.torletor.platform.user.android.mappers.toNativeResult

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale

import org.openapitools.client.apis.ReferralApi
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersEmailsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Email
import org.openapitools.client.models.SendEmailCodeResponse
import org.openapitools.client.models.UpdateUserProfileRequest
import org.openapitools.client.models.UserProfile
import org.openapitools.client.models.UserProfileConsent
import org.openapitools.client.models.UserProfileConsentItem
import org.openapitools.client.models.UserProfileConsentServiceItem
import org.openapitools.client.models.VerifyEmailRequest
import org.openapitools.client.models.VerifyEmailResponse

/**
 * Results come back as NetworkResult with BaseNetworkError on failure. Only updateUser and
 * getUserOrderStatistics read or write cachedUserRepository.
 */
class UserRepositoryApiGatewayImpl(
    private val usersApi: UsersApi,
    private val usersEmailApi: UsersEmailsApi,
    private val omniReferralProgramApi: ReferralApi,
    private val logger: LentaLogger,
    private val cachedUserRepository: CachedUserRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val userDataClient: UserDataClient,
) : UserRepositoryApiGateway {
    /**
     * Submits the new address and code with receiveEmails always true. The Boolean result is the
     * response's success flag, so a call that completes can still yield Success(false).
     */
    override suspend fun confirmCodeForEmailVerifying(
        email: String,
        verificationCode: String,
    ): NetworkResult<Boolean, BaseNetworkError> = networkCall(
        apiCall = {
            usersEmailApi.verifyUserEmail(
                verifyEmailRequest = VerifyEmailRequest(
                    newEmail = email,
                    verificationCode = verificationCode,
                    receiveEmails = true,
                ),
                apiOptions = ApiOptions("CL"),
            )
        },
        convert = { response: VerifyEmailResponse ->
            response.success
        },
        logger = logger,
        null,
    )

    /**
     * The load runs inside Pool.operation under the fixed key "users/profile" with cacheTime 500,
     * so repeated profile requests go through the pool's handling of that key. Only then is the
     * multiplatform profile mapped into UserProfileData.
     */
    override suspend fun getUser(): NetworkResult<UserProfileData, BaseNetworkError> = Pool.operation(
        key = "users/profile",
        cacheTime = 500L,
    ) {
        // toNativeResult gets the logger's Sentry HTTP-error flag and converts the multiplatform
        // result. The lambda runs only on a loaded profile, so failures pass through without
        // mapping.
        toNativeResult(
            isSentry5XXErrorsEnabled = logger.isSentryHttpErrorsEnabled(),
            kmpResult = userDataClient.loadProfile(),
            logger = logger,
        ) { profile ->
            val sexId = when (profile.gender) {
                // Gender becomes the numeric sexId used across User: 1 for male, 2 for female and
                // 0 for unknown. updateUser's cache merge uses the same 1 and 2 codes.
                UserGender.MALE -> 1
                UserGender.FEMALE -> 2
                UserGender.UNKNOWN -> 0
            }
            // An empty or unparsable birthday leaves the birth date unset
            val birthDate = if (profile.birthday.isNotEmpty()) {
                try {
                    // The date is parsed with USER_DATE_FORMATTER and taken at midnight in the
                    // device's default zone. The same birthday string therefore maps to different
                    // instants on devices set to different zones.
                    Date.from(
                        LocalDate.parse(profile.birthday, USER_DATE_FORMATTER)
                            .atStartOfDay(ZoneId.systemDefault())
                            .toInstant(),
                    )
                } catch (e: DateTimeParseException) {
                    null
                }
            } else {
                null
            }
            val kmpConsents = profile.communicationConsents
            val consents = CommunicationConsents(
                isOrderPushEnabled = kmpConsents.orderPushEnabled,
                isPromoPushEnabled = kmpConsents.promoPushEnabled,
                isPromoEmailEnabled = kmpConsents.promoEmailEnabled,
                isPromoSmsEnabled = kmpConsents.promoSmsEnabled,
                isSurveyPushEnabled = kmpConsents.surveyPushEnabled,
                isSurveyEmailEnabled = kmpConsents.surveyEmailEnabled,
                isSurveySmsEnabled = kmpConsents.surveySmsEnabled,
                isEmailReceiptEnabled = kmpConsents.emailReceiptEnabled,
                isCouponEnabled = kmpConsents.couponEnabled,
            )
            // User is built by position, so argument order must match its constructor. buyerId
            // fills both the second and third parameters. The raw birthday string is kept beside
            // the parsed Date. Email and phone confirmation flags become 1 or 0.
            val user = User(
                profile.avatar,
                profile.buyerId,
                profile.buyerId,
                profile.firstName,
                profile.lastName,
                sexId,
                birthDate,
                profile.birthday,
                profile.email,
                if (profile.emailConfirmed) 1 else 0,
                profile.phone,
                if (profile.phoneConfirmed) 1 else 0,
                profile.crmClientNumber,
                profile.suppressPaperReceipt,
                profile.suppressPaperCoupon,
                profile.appPushes,
                profile.segments,
                consents,
            )
            // Wraps the mapped user with the newcomer flag, passport id and the age-verification
            // flag.
            UserProfileData(
                user,
                profile.isNewcomer,
                profile.passportId,
                profile.adultAgeVerifiedByMax,
            )
        }
    }

    /**
     * The result passes through also unchanged. Only a Success overwrites the cached order
     * statistics, so a failed load leaves the previous cached value in place.
     */
    override suspend fun getUserOrderStatistics(): NetworkResult<UserOrderStatisticsData, BaseNetworkError> = toNativeResult(
        isSentry5XXErrorsEnabled = logger.isSentryHttpErrorsEnabled(),
        kmpResult = userDataClient.loadOrderStatistics(),
        logger = logger,
    ) { statistics ->
        UserOrderStatisticsData(
            statistics.purchasedDeliveryOrdersCount,
            statistics.purchasedPickupOrdersCount,
        )
    }.also { nativeResult ->
        if (nativeResult is NetworkResult.Success) {
            cachedUserRepository.setUserOrderStatisticsData(nativeResult.data)
        }
    }

    /**
     * Requests a verification code for the given address. The response's nextTryAllowedAt is
     * returned as EmailNextTry.
     */
    override suspend fun sendCodeForEmailVerifying(
        email: String,
    ): NetworkResult<EmailNextTry, BaseNetworkError> = networkCall(
        apiCall = {
            usersEmailApi.sendUserEmailVerificationCode(
                email = Email(
                    email = email,
                ),
                apiOptions = ApiOptions("CL"),
            )
        },
        convert = { response: SendEmailCodeResponse ->
            EmailNextTry(
                nextTryAllowedAt = response.nextTryAllowedAt,
            )
        },
        logger = logger,
        null,
    )

    /**
     * A null argument means that field is left out of the request and its cached value is kept.
     * The method first sends the update, then merges the inputs into the cached user only on
     * success.
     */
    override suspend fun updateUser(
        lastName: String?,
        firstName: String?,
        email: String?,
        confirmEmail: Boolean?,
        consents: CommunicationConsents?,
    ): NetworkResult<User, BaseNetworkError> {
        val result = networkCall(
            apiCall = {
                val consent = consents?.let {
                    // The order-push item is created only when isOrderPushEnabled is set;
                    // otherwise that part of the consent is null.
                    val orderPush = it.isOrderPushEnabled?.let { enabled ->
                        UserProfileConsentServiceItem(enabled)
                    }
                    // The promo group is left out only when all three of its flags are null. If
                    // only isPromoEmailEnabled = false is given, the item is built as (null,
                    // false, null) in sms, email, push order.
                    val promo = if (it.isPromoPushEnabled == null && it.isPromoEmailEnabled == null &&
                        it.isPromoSmsEnabled == null
                    ) {
                        null
                    } else {
                        UserProfileConsentItem(it.isPromoSmsEnabled, it.isPromoEmailEnabled, it.isPromoPushEnabled)
                    }
                    // Survey consents follow the same all-null rule and argument order as promo.
                    val survey = if (it.isSurveyPushEnabled == null && it.isSurveyEmailEnabled == null &&
                        it.isSurveySmsEnabled == null
                    ) {
                        null
                    } else {
                        UserProfileConsentItem(it.isSurveySmsEnabled, it.isSurveyEmailEnabled, it.isSurveyPushEnabled)
                    }
                    // The request carries suppression flags, the inverse of the consents
                    UserProfileConsent(
                        promo,
                        orderPush,
                        survey,
                        it.isEmailReceiptEnabled?.not(),
                        it.isCouponEnabled?.not(),
                    )
                }
                val updateProfileReq = UpdateUserProfileRequest(
                    lastName = lastName,
                    firstName = firstName,
                    email = email,
                    confirmEmail = confirmEmail,
                    communicationConsents = consent,
                )
                usersApi.updateUserProfile(
                    updateUserProfileRequest = updateProfileReq,
                    apiOptions = ApiOptions("CL"),
                )
            },
            convert = UserProfile::mapUserProfileToUser,
            logger = logger,
            null,
        )

        // Nothing is cached on failure, or when no cached user exists yet.
        if (result is NetworkResult.Success) {
            val cachedUser = cachedUserRepository.user()

            if (cachedUser != null) {
                // No sex is sent with the update, so the cached value is kept
                val sex: String? = null
                // Each non-null argument overrides its cached field: confirmEmail true becomes 1,
                // false becomes 0, and null keeps the cached value. Consents are taken from the
                // server's mapped reply, not from the request input.
                val newUser = cachedUser.copy(
                    sexId = when (sex) {
                        "1" -> 1
                        "2" -> 2
                        UpdateUserProfileRequest.Sex.M.value.lowercase(Locale.ROOT) -> 1
                        UpdateUserProfileRequest.Sex.F.value.lowercase(Locale.ROOT) -> 2
                        else -> cachedUser.sexId
                    },
                    name = firstName ?: cachedUser.name,
                    surname = lastName ?: cachedUser.surname,
                    email = email ?: cachedUser.email,
                    emailConfirmed = confirmEmail?.let { if (it) 1 else 0 } ?: cachedUser.emailConfirmed,
                    communicationConsents = result.data.communicationConsents,
                )

                cachedUserRepository.update(newUser)
            }
        }

        // The caller receives the user mapped from the server reply, not the merged cached copy.
        return result
    }
}
