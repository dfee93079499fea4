package ru.bradetro.sdk.entity;

public class ResponseEntity extends BaseEntity {

    @Override
    public String getType() {
        return "result";
    }
}
