package ru.bradetro.sdk.entity;

public class TypingEvent extends BaseEntity {

    @Override
    public String getType() {
        return "typing";
    }
}
