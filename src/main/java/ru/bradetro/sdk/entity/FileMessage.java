package ru.bradetro.sdk.entity;

public class FileMessage extends GenericMessage {
}
