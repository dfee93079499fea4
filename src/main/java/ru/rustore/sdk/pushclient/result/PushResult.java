/*
 * Models a push outcome as one of four result kinds: nothing, a list of client exceptions, a
 * received remote message, or a token string. Callers tell them apart by subclass. The three
 * subclasses that carry a payload reject null at construction.
 */
package ru.rustore.sdk.pushclient.result;

import com.vk.push.common.messaging.RemoteMessage;

import java.util.List;
import java.util.Objects;

import ru.rustore.sdk.pushclient.messaging.exception.RuStorePushClientException;

public abstract class PushResult {
    public static final class Empty extends PushResult {
        /**
         * Empty carries no data, so one shared instance can serve as every empty result.
         */
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Errors
            extends PushResult {
        public final List<RuStorePushClientException> exceptions;

        @SuppressWarnings("unchecked")
        public Errors(List<? extends RuStorePushClientException> exceptions) {
            // The cast only narrows the wildcard type so the field reads as a plain exception
            // list. A null list throws NullPointerException here.
            this.exceptions = (List<RuStorePushClientException>) Objects.requireNonNull(exceptions);
        }
    }

    public static final class Message
            extends PushResult {
        public final RemoteMessage message;

        public Message(RemoteMessage message) {
            this.message = Objects.requireNonNull(message);
        }
    }

    public static final class Token
            extends PushResult {
        public final String token;

        public Token(String token) {
            this.token = Objects.requireNonNull(token);
        }
    }
}
