/*
 * Maps a Throwable from a network call to a domain ErrorEntity, first by exception type and then,
 * for a Retrofit HttpException, by its HTTP status code.
 */
package spay.payment;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import spay.sdk.domain.model.response.ErrorEntity;

public final class ThrowableMapper implements ErrorTransformer {
    @Override // spay.payment.ErrorTransformer
    public final ErrorEntity toErrorEntity(Object obj) {
        // Casts and delegates; an argument that is not a Throwable throws ClassCastException.
        return toErrorEntity((Throwable) obj);
    }

    public static ErrorEntity toErrorEntity(Throwable th) {
        // UnknownHostException and any SocketException become NoInternet; SocketTimeoutException
        // is checked next and becomes TimeOut.
        if (th instanceof UnknownHostException || th instanceof SocketException) {
            return ErrorEntity.NoInternet.INSTANCE;
        }
        if (!(th instanceof SocketTimeoutException)) {
            if (th instanceof HttpException) {
                // Status table: 400 BadRequest without details, 401 Unauthorized, 404 NotFound,
                // 403, 408, 423, 429 and 500 UnknownApiResult, 503 ServiceUnavailable, any other
                // code Unknown; example: 502 gives Unknown.
                int code = ((HttpException) th).code();
                if (code != 400) {
                    if (code == 401) {
                        return ErrorEntity.Unauthorized.INSTANCE;
                    }
                    if (code == 403) {
                        return ErrorEntity.UnknownApiResult.INSTANCE;
                    }
                    if (code == 404) {
                        return ErrorEntity.NotFound.INSTANCE;
                    }
                    if (code != 408) {
                        if (code == 423) {
                            return ErrorEntity.UnknownApiResult.INSTANCE;
                        }
                        if (code == 429) {
                            return ErrorEntity.UnknownApiResult.INSTANCE;
                        }
                        if (code == 500) {
                            return ErrorEntity.UnknownApiResult.INSTANCE;
                        }
                        if (code != 503) {
                            return ErrorEntity.Unknown.INSTANCE;
                        }
                        return ErrorEntity.ServiceUnavailable.INSTANCE;
                    }
                    return ErrorEntity.UnknownApiResult.INSTANCE;
                }
                return new ErrorEntity.BadRequest(null, null, null, 7, null);
            }
            // Any other throwable, including null since instanceof is false for it, becomes
            // Unknown.
            return ErrorEntity.Unknown.INSTANCE;
        }
        return ErrorEntity.TimeOut.INSTANCE;
    }
}
