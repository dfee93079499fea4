package ru.bradetro.sdk.entity;

public class AttributesRequest extends BaseEntity {

    @Override
    public String getType() {
        return "attributesRequest";
    }
}
