package spay.payment;

import android.graphics.Path;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import spay.sdk.data.dto.response.SPayErrorDto;

public abstract class SPayErrorParser {
    /**
     * Parses the response body as JSON into SPayErrorDto; a null body yields null.
     */
    public static final SPayErrorDto parseError(ResponseBody responseBody) {
        return responseBody != null ? new Gson().fromJson(responseBody.charStream(), SPayErrorDto.class) : null;
    }

    public abstract Path getPath(float startX, float startY, float endX, float endY);
}
