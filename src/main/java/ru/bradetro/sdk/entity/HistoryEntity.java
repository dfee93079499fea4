package ru.bradetro.sdk.entity;

public class HistoryEntity extends BaseEntity {

    @Override
    public String getType() {
        return "update";
    }
}
