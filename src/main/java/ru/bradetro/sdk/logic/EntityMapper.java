/*
 * Builds one shared Gson instance whose registered deserializers pick a concrete class from each
 * JSON object's "type" string, so callers can parse to BaseEntity, GenericMessage or Creator and
 * get the matching subclass. Each deserializer passes the object back to the shared gson with the
 * concrete class. Gson applies an adapter registered with registerTypeAdapter only to that exact
 * type, so this does not loop back into the same deserializer. DialogState works differently and
 * also unwraps a nested employee object. Unrecognized type strings yield null rather than an
 * exception.
 */
package ru.bradetro.sdk.logic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.bradetro.sdk.entity.AttributesEntity;
import ru.bradetro.sdk.entity.AttributesRequest;
import ru.bradetro.sdk.entity.BaseEntity;
import ru.bradetro.sdk.entity.Bot;
import ru.bradetro.sdk.entity.Creator;
import ru.bradetro.sdk.entity.Department;
import ru.bradetro.sdk.entity.DepartmentRequestEntity;
import ru.bradetro.sdk.entity.DialogState;
import ru.bradetro.sdk.entity.Employee;
import ru.bradetro.sdk.entity.EmployeeTypingEvent;
import ru.bradetro.sdk.entity.FileMessage;
import ru.bradetro.sdk.entity.GenericMessage;
import ru.bradetro.sdk.entity.HistoryEntity;
import ru.bradetro.sdk.entity.ResponseEntity;
import ru.bradetro.sdk.entity.SystemUser;
import ru.bradetro.sdk.entity.TextMessage;
import ru.bradetro.sdk.entity.TypingEvent;
import ru.bradetro.sdk.entity.Visitor;

/**
 * Mapper for json
 */
public final class EntityMapper {
    /**
     * Chooses the message subclass from "type": "file" gives FileMessage and "text" gives
     * TextMessage.
     */
    public static class BradetroGenericMessageDeserializer implements JsonDeserializer<GenericMessage> {
        @Override
        public GenericMessage deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // Requires a "type" member holding a string; if it is absent, get returns null and
            // this line throws a NullPointerException.
            String type = jsonObject.get("type").getAsString();
            switch (type) {
                case "file":
                    return gson.fromJson(json, FileMessage.class);
                case "text":
                    return gson.fromJson(json, TextMessage.class);
            }
            // Any other type string falls out of the switch, and the message is mapped to null.
            return null;
        }
    }

    /**
     * Parses a dialog state, then replaces its employee with the inner object of a doubly nested
     * "employee" member.
     */
    public static class BradetroDialogStateDeserializer implements JsonDeserializer<DialogState> {
        @Override
        public DialogState deserialize(final JsonElement jsonElement, final Type typeOfT,
                                       final JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = jsonElement.getAsJsonObject();
            // A fresh Gson with no adapters is used because the shared gson routes DialogState
            // back to this deserializer and would recurse without end.
            DialogState state = new GsonBuilder().create().fromJson(jsonElement, DialogState.class);
            // A missing or JSON null employee leaves what the plain parse produced; for
            // {"employee":{"employee":{...}}} the inner object becomes state.employee, and if the
            // outer object lacks that key the field keeps the plain parse.
            if (object.has("employee") && !(object.get("employee") instanceof JsonNull)) {
                JsonObject employee = object.get("employee").getAsJsonObject();
                if (employee.has("employee")) {
                    state.employee = gson.fromJson(employee.get("employee"), Employee.class);
                }
            }
            return state;
        }
    }

    /**
     * Maps a message author to SystemUser, Bot, Visitor or Employee by its "type" string; any
     * other value gives null.
     */
    public static class BradetroCreatorDeserializer implements JsonDeserializer<Creator> {
        @Override
        public Creator deserialize(final JsonElement jsonElement, final Type typeOfT,
                                   final JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = jsonElement.getAsJsonObject();
            String type = object.get("type").getAsString();
            switch (type) {
                case "system":
                    return gson.fromJson(object, SystemUser.class);
                case "bot":
                    return gson.fromJson(object, Bot.class);
                case "visitor":
                    return gson.fromJson(object, Visitor.class);
                case "employee":
                    // The employee may be nested under its own "employee" key
                    if (object.has("employee") && !(object.get("employee") instanceof JsonNull)) {
                        return gson.fromJson(object.get("employee"), Employee.class);
                    }
                    return gson.fromJson(object, Employee.class);
            }
            return null;
        }
    }

    /**
     * Entry point for top-level payloads: the "type" string selects the BaseEntity subclass, for
     * example "update" yields HistoryEntity.
     */
    public static class BradetroTypeModelDeserializer implements JsonDeserializer<BaseEntity> {
        @Override
        public BaseEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            String type = jsonObject.get("type").getAsString();
            switch (type) {
                case "result":
                    return gson.fromJson(json, ResponseEntity.class);
                case "update":
                    return gson.fromJson(json, HistoryEntity.class);
                case "state":
                    // DialogState has its own registered adapter, so this goes through
                    // BradetroDialogStateDeserializer.
                    return gson.fromJson(json, DialogState.class);
                case "typing":
                    return gson.fromJson(json, TypingEvent.class);
                case "employeeTyping":
                    return gson.fromJson(json, EmployeeTypingEvent.class);
                case "department":
                    return gson.fromJson(json, Department.class);
                case "departmentRequest":
                    return gson.fromJson(json, DepartmentRequestEntity.class);
                case "attributesRequest":
                    return gson.fromJson(json, AttributesRequest.class);
                case "attributes":
                    return gson.fromJson(json, AttributesEntity.class);
                // Unknown types are logged as a warning and mapped to null, so callers must handle
                // a null entity.
                default:
                    Log.w("EntityMapper", "Unknown model with type " + type);
                    return null;
            }
        }
    }

    /**
     * Set once in the static block below and used by the nested deserializers for their
     * concrete-class parsing.
     */
    public static final Gson gson;

    static {
        final GsonBuilder builder = new GsonBuilder();
        // Each adapter is bound to its exact type only, so parsing to a subclass such as
        // TextMessage uses plain reflection instead of re-entering the adapter.
        builder.registerTypeAdapter(BaseEntity.class, new BradetroTypeModelDeserializer());
        builder.registerTypeAdapter(GenericMessage.class, new BradetroGenericMessageDeserializer());
        builder.registerTypeAdapter(Creator.class, new BradetroCreatorDeserializer());
        builder.registerTypeAdapter(DialogState.class, new BradetroDialogStateDeserializer());
        gson = builder.create();
    }

}
