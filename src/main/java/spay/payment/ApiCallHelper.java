/*
 * Static helpers for HTTP logging and small conversions. logRequest and logResponse format the
 * headers and body through BodyFormatter and send them to Logger2. Any Throwable raised while
 * reading or formatting is caught, wrapped in a Result failure and logged under "READ BODY
 * EXCEPTION" rather than thrown. dpToPx converts density-independent pixels, and
 * isSuccessfulWithBody checks a Retrofit response.
 */
package spay.payment;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.menu.CascadingMenuPopup$$ExternalSyntheticOutline0;

import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.Unit;
import kotlin.text.Charsets;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import ru.rustore.sdk.reactive.single.SingleObserver;

public abstract class ApiCallHelper {
	public static final void logResponse(Response response) {
		Object result;
		try {
			LinkedHashSet handlers = Logger2.handlers;
			String tag = "RESPONSE --> " + response.code + " : " + response.request.url;
			Headers headers = response.headers;
			// peekBody copies the body without consuming it, so the response can still be read
			// after logging; Long.MAX_VALUE puts no cap on the copied size.
			String body = BodyFormatter.format(response.peekBody(Long.MAX_VALUE).string());
			Logger2.log(headers + "\nBody: " + body, null, 2, tag, 2);
			result = Unit.INSTANCE;
		} catch (Throwable th) {
			result = new Result.Failure(th);
		}

		Throwable exception = Result.exceptionOrNull_impl(result);
		if (exception != null) {
			Logger2.log(null, exception, 3, "READ BODY EXCEPTION", 1);
		}
	}

	public static final String lastPathSegment(Request request) {
		return (String) CascadingMenuPopup$$ExternalSyntheticOutline0.m(1, request.url.pathSegments);
	}

	public static final int dpToPx(Context dpToPx, int i) {
		// The cast truncates toward zero: 10 dp at density 2.625 gives 26.25, returned as 26.
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				i,
				dpToPx.getResources().getDisplayMetrics()
		);
	}

	public static final void logRequest(Request request) {
		Object result;
		try {
			// The body is written into a separate Buffer, so the logged text comes from a copy; a
			// null body leaves the buffer empty and an empty body string is logged.
			Buffer buffer = new Buffer();
			RequestBody body = request.body;
			if (body != null) {
				body.writeTo(buffer);
			}
			LinkedHashSet handlers = Logger2.handlers;
			String tag = "REQUEST : " + request.url;
			Headers headers = request.headers;
			String formattedBody = BodyFormatter.format(buffer.readString(Charsets.UTF_8));
			Logger2.log(headers + "\nBody: " + formattedBody, null, 2, tag, 2);
			result = Unit.INSTANCE;
		} catch (Throwable th) {
			result = new Result.Failure(th);
		}

		Throwable exception = Result.exceptionOrNull_impl(result);
		if (exception != null) {
			Logger2.log(null, exception, 3, "READ BODY EXCEPTION", 1);
		}
	}

	public static final boolean isSuccessfulWithBody(retrofit2.Response response) {
		// True only for a 2xx raw response that has a parsed body and no error body.
		return response.rawResponse.isSuccessful() && response.body != null && response.errorBody == null;
	}

	public abstract void subscribe(SingleObserver observer);
}
