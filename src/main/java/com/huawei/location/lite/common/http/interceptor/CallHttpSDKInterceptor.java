/*
 * Performs the real HTTP exchange at the end of an interceptor chain. It converts the chain's
 * BaseRequest into an OkHttp Request, executes it synchronously on the task's client and wraps the
 * result in a ResponseAdapter. The response body is read fully into memory, headers are flattened
 * into a map, and send and receive times are recorded around the call. Errors surface as
 * OnErrorException when the request cannot be built, OnFailureException when there is no body, or
 * IOException from the network or the read.
 */
package com.huawei.location.lite.common.http.interceptor;

import android.text.TextUtils;

import com.huawei.location.lite.common.http.OkRequestTask;
import com.huawei.location.lite.common.http.adapter.IHttpSDKRequestTask;
import com.huawei.location.lite.common.http.adapter.InterceptorAdapter;
import com.huawei.location.lite.common.http.adapter.RealInterceptorChain;
import com.huawei.location.lite.common.http.adapter.ResponseAdapter;
import com.huawei.location.lite.common.http.adapter.ResponseBodyAdapter;
import com.huawei.location.lite.common.http.exception.ErrorCode;
import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;
import com.huawei.location.lite.common.http.request.BaseRequest;
import com.huawei.location.lite.common.http.request.HeadBuilder;
import com.huawei.location.lite.common.log.LogLocation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

public final class CallHttpSDKInterceptor implements InterceptorAdapter {
    @Override
    public final ResponseAdapter intercept(RealInterceptorChain realInterceptorChain) throws IOException, OnFailureException, OnErrorException {
        long currentTimeMillis = System.currentTimeMillis();
        LogLocation.d();
        IHttpSDKRequestTask iHttpSDKRequestTask = realInterceptorChain.requestTask;
        BaseRequest httpRequest = realInterceptorChain.request;
        // The cast throws ClassCastException if the chain's task is any other IHttpSDKRequestTask,
        // since the OkHttp client is read from it below.
        OkRequestTask task = (OkRequestTask) iHttpSDKRequestTask;
        Request request = null;
        if (httpRequest != null) {
            String contentType = httpRequest.contentType;
            httpRequest.toString();
            LogLocation.d();
            String method = httpRequest.method;
            RequestBody requestBody = null;
            // Only POST gets a body; every other method passes null, which OkHttp accepts for GET
            // but rejects for methods such as PUT, so those end in the catch below.
            if (TextUtils.equals("POST", method)) {
                MediaType mediaType = null;
                if (!TextUtils.isEmpty(contentType)) {
                    // A malformed content type makes parse return null, and the body is then sent
                    // with no media type.
                    mediaType = MediaType.Companion.parse(contentType);
                } else {
                    try {
                        mediaType = MediaType.Companion.get("application/json; charset=utf-8");
                    } catch (IllegalArgumentException unused) {
                        // the body is sent without a media type
                    }
                }
                ByteString of = ByteString.of(httpRequest.body);
                requestBody = RequestBody.Companion.create(of, mediaType);
            }
            Request.Builder builder = new Request.Builder();
            try {
                // Both an invalid URL and an illegal method/body pairing throw
                // IllegalArgumentException, and both map to error 10309, with apiCode and apiMsg
                // copied from that ErrorCode.
                builder.url(httpRequest.getFullUrl());
                builder.method(method, requestBody);
            } catch (IllegalArgumentException unused2) {
                ErrorCode valueOf = ErrorCode.valueOf(10309);
                OnErrorException onErrorException = new OnErrorException(valueOf);
                onErrorException.apiCode = String.valueOf(valueOf.code);
                onErrorException.apiMsg = valueOf.msg;
                throw onErrorException;
            }
            HashMap<String, String> headers = httpRequest.heads.headers;
            if (headers != null) {
                for (Map.Entry<String, String> next : headers.entrySet()) {
                    // Headers whose value is null or empty are dropped rather than sent blank.
                    if (!TextUtils.isEmpty(next.getValue())) {
                        builder.addHeader(next.getKey(), next.getValue());
                    }
                }
            }
            request = builder.build();
        }
        // execute blocks the calling thread until the response headers arrive.
        Response response = task.httpClient.newCall(request).execute();
        ResponseBody responseBody = response.body;
        if (responseBody == null) {
            throw new OnFailureException(ErrorCode.valueOf(10307));
        }
        Headers headers2 = response.headers;
        HashMap<String, String> hashMap = new HashMap<>();
        // The case-insensitive set merges names that differ only in case, so Content-Type and
        // content-type become one key spelled as first seen; values() also matches names ignoring
        // case and so still returns every value.
        TreeSet<String> treeSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        int size = headers2.size();
        for (int i = 0; i < size; i++) {
            treeSet.add(headers2.name(i));
        }
        for (String str3 : Collections.unmodifiableSet(treeSet)) {
            List<String> values = headers2.values(str3);
            if (!values.isEmpty()) {
                // Each put overwrites the previous value under the same key, so for two Set-Cookie
                // headers only the second survives in the map.
                for (String put : values) {
                    hashMap.put(str3, put);
                }
            }
        }
        MediaType contentType2 = responseBody.contentType();
        InputStream inputStream = responseBody.source().inputStream();
        byte[] byteArray;
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // The stream is copied in 4096-byte chunks until read returns -1, so the whole body
            // ends up in memory.
            byte[] bArr = new byte[4096];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException unused3) {
            LogLocation.d();
            // The error is logged and rethrown; the finally block still closes the stream first.
            throw unused3;
        } finally {
            try {
                // A failure to close is only logged, so a body that was read completely is still
                // returned.
                inputStream.close();
            } catch (IOException unused4) {
                LogLocation.e("HttpUtils", "toByteArray close error");
            }
        }
        // Only the type/subtype string is kept, or an empty string when the server sent no content
        // type.
        String str = contentType2 != null ? contentType2.mediaType : "";
        // This is the declared length, -1 when unknown, and can differ from the length of the
        // bytes actually read.
        long contentLength = responseBody.contentLength();
        ResponseBodyAdapter bodyAdapter = new ResponseBodyAdapter();
        bodyAdapter.contentType = str;
        bodyAdapter.contentLength = contentLength;
        bodyAdapter.responseByte = byteArray;
        HeadBuilder headBuilder = new HeadBuilder();
        headBuilder.headers.putAll(hashMap);
        String message = response.message;
        int code = response.code;
        // OkHttp's response.request is the final request after any redirects, so this URL can
        // differ from the one built above.
        String url = response.request.url.url;
        long receivedResponseAtMillis = System.currentTimeMillis();
        ResponseAdapter body = new ResponseAdapter();
        body.body = bodyAdapter;
        body.headers = headBuilder;
        body.code = code;
        body.message = message;
        // The start time was taken at entry, so the elapsed time also covers building the request
        // and reading the body.
        body.sentRequestAtMillis = currentTimeMillis;
        body.receivedResponseAtMillis = receivedResponseAtMillis;
        body.url = url;
        return body;
    }
}
