/*
 * Keeps a MessageHandler reference in a final field assigned once by the constructor.
 */
package ru.rustore.sdk.pushclient.result;

public final class MessageHandlerLambda1 {
    public final MessageHandler messageHandler;

    public MessageHandlerLambda1(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
