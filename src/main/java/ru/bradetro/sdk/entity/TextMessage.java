package ru.bradetro.sdk.entity;

public class TextMessage extends GenericMessage {
}
