/*
 * Immutable value that holds an OIDC URL, the creation time of an app token and an auth type, with
 * equals, hashCode and toString built from those fields.
 */
package spay.payment;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import cloud.galvenor.mobile_sdk.inapp.data.validators.FrequencyValidator$$ExternalSyntheticOutline0;

public final class ExchangeTokenModel {
    public final String oidcUrl;

    public final long createTimeAppToken;

    public final AuthType typeAuth;

    public ExchangeTokenModel(String oidcUrl,
            long createTimeAppToken,
            AuthType typeAuth) {
        this.oidcUrl = oidcUrl;
        this.createTimeAppToken = createTimeAppToken;
        this.typeAuth = typeAuth;
    }

    /**
     * oidcUrl is compared with equals, so it must be non-null on this object; typeAuth is compared
     * by reference with ==, and may be null on either side.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ExchangeTokenModel))
            return false;

        ExchangeTokenModel that = (ExchangeTokenModel) other;

        return oidcUrl.equals(that.oidcUrl)
            && this.createTimeAppToken == that.createTimeAppToken
            && this.typeAuth == that.typeAuth;
    }

    /**
     * Agrees with equals: equal objects share oidcUrl, the time and the same typeAuth reference,
     * and a null typeAuth adds 0 to the hash.
     */
    @Override
    public int hashCode() {
        int result = Scale$$ExternalSyntheticOutline0.m(oidcUrl.hashCode() * 31, 31, createTimeAppToken);
        return result + (typeAuth == null ? 0 : typeAuth.hashCode());
    }

    @Override
    public String toString() {
        return FrequencyValidator$$ExternalSyntheticOutline0.m(createTimeAppToken, "ExchangeTokenModel(oidcUrl=", oidcUrl,
                ", createTimeAppToken=").append(", typeAuth=").append(typeAuth).append(")").toString();
    }
}
