/*
 * Base for Gson-mapped entities: each instance gets a fresh random UUID correlation id, and its
 * serialized type field is set from the subclass's getType.
 */
package ru.bradetro.sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("unused, WeakerAccess")
public abstract class BaseEntity {

    @SerializedName("correlationId")
    public String correlationId = UUID.randomUUID().toString();

    @SerializedName("type")
    public String type = getType();

    @SerializedName("errors")
    public List<BradeTroError> error;

    public abstract String getType();

}
