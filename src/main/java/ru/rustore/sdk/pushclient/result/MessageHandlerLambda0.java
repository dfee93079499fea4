/*
 * Holds a MessageHandler reference in a final field, set once by the constructor.
 */
package ru.rustore.sdk.pushclient.result;

public final class MessageHandlerLambda0 {
    public final MessageHandler messageHandler;

    public MessageHandlerLambda0(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
