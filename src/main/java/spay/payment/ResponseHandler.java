/*
 * Turns Retrofit responses into a mapped body or an error entity, recording metrics on the
 * AppScope when one is given. handleResponse maps a non-null body through the function and tracks
 * the success action. A null body or null mapped value throws EmptyBodyException naming the last
 * URL path segment. A ServiceException is tracked with the failure action and rethrown. The
 * shorter overload uses DefaultBodyMapper.
 */
package spay.payment;

import java.util.List;

import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;
import retrofit2.Response;

import spay.sdk.data.dto.response.SPayErrorDto;
import spay.sdk.domain.model.response.ErrorEntity;

public abstract class ResponseHandler {

    public ResponseHandler(ThrowableMapper throwableMapper, ErrorMapper errorMapper) {
    }

    public final ErrorEntity toErrorEntity(Response response, SPayErrorDto sPayErrorDto) {
        Object responseBody = response.body();
        // With neither body nor parsed error, the response is wrapped in an HttpException for
        // ThrowableMapper. With only the parsed error present, ErrorMapper maps it. Every other
        // combination yields Unknown.
        return (responseBody != null || sPayErrorDto != null) ? (responseBody == null || sPayErrorDto == null) ? (responseBody != null || sPayErrorDto == null) ? (responseBody == null || sPayErrorDto != null) ? ErrorEntity.Unknown.INSTANCE : ErrorEntity.Unknown.INSTANCE : ErrorMapper.toErrorEntity(sPayErrorDto) : ErrorEntity.Unknown.INSTANCE : ThrowableMapper.toErrorEntity(new HttpException(response));
    }

    public static Object handleResponse(Response response, AppScope appScope, MetricAction metricAction, MetricAction metricAction2, int i) {
        metricAction.getClass();
        metricAction2.getClass();
        // A zero value here raises NullPointerException through throw null.
        if (i == 0) {
            throw null;
        }
        return handleResponse(response, appScope, metricAction, metricAction2, i, DefaultBodyMapper.INSTANCE);
    }

    public static Object handleResponse(Response response, AppScope appScope, MetricAction metricAction, MetricAction metricAction2, int i, Function1 function1) {
        Object invoke;
        String str;
        metricAction.getClass();
        metricAction2.getClass();
        if (i == 0) {
            throw null;
        }
        function1.getClass();
        try {
            Object obj = response.body();
            if (obj != null && (invoke = function1.invoke(obj)) != null) {
                if (appScope == null) {
                    return invoke;
                }
                appScope.trackEvent(new MetricEvent(metricAction, i, 6, null, null, null, null, 120));
                return invoke;
            }
            List pathSegments = response.raw().request().url().pathSegments();
            // The error message takes the last path segment of the request URL.
            String str2 = (String) pathSegments.get(pathSegments.size() - 1);
            str2.getClass();
            str = "Body from this service ---" + str2 + "--- can not be null";
            throw new EmptyBodyException(str);
        } catch (ServiceException e) {
            if (appScope != null) {
                appScope.trackEvent(new MetricEvent(metricAction2, i, 7, null, null, null, e.reason, 56));
            }
            throw e;
        }
    }
}
