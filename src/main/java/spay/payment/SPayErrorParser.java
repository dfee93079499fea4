package spay.payment;

import android.graphics.Path;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import spay.sdk.data.dto.response.SPayErrorDto;

public abstract class SPayErrorParser {
    /**
     * Parses the response body as JSON into SPayErrorDto; a null body becomes a null reader.
     */
    public static final SPayErrorDto parseError(ResponseBody responseBody) {
        return (SPayErrorDto) new Gson().fromJson(responseBody != null ? responseBody.charStream() : null, SPayErrorDto.class);
    }

    public abstract Path getPath(float f, float f2, float f3, float f4);
}
