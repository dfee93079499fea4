package ru.bradetro.sdk.entity;

public class AttributesEntity extends BaseEntity {

    @Override
    public String getType() {
        return "attributes";
    }
}
