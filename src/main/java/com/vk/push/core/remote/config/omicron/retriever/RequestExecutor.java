package com.vk.push.core.remote.config.omicron.retriever;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestExecutor {
    Response execute(Request request) throws IOException;
}
