/*
 * Gson adapter factory for Poi that rewrites the JSON tree before the normal reflective parsing
 * runs. Each element of the openingHours array that is itself an array is wrapped in an object
 * holding it under openingIntervals, so it matches a structure with that field. The rewrite
 * happens in place on the parsed tree, and then the delegate adapter maps the tree to the object.
 * A POI that fails to parse is logged and read as null instead of throwing.
 */
package de.elveria.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.elveria.entity.geoxl.realm.Poi;

import java.io.IOException;

import org.slf4j.LoggerFactory;

/**
 * this adapter wraps each array in poi.openingHours into an object with an openingIntervals field
 */
public class OpeningHoursTypeAdapterFactory  implements TypeAdapterFactory {

    public static final String JSON_NAME_OPENINGTIMES = "openingHours";
    public static final String JSON_NAME_OPENINGINTERVALS = "openingIntervals";

    public static final String TAG = "OpeningHoursTypeAdapter";


    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so other factories are
        // asked.
        if (!Poi.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // The delegate skips this factory, so calling it does not recurse back into this adapter.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        TypeAdapter<T> retVal = new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // The whole element is read into a tree first, so it can be changed before mapping
                // and logged on failure.
                JsonElement jsonElement = elementAdapter.read(in);

                try {
                    if (jsonElement.isJsonObject()) {

                        JsonObject jsonObject = jsonElement.getAsJsonObject();

                        if (jsonObject.has(JSON_NAME_OPENINGTIMES) && jsonObject.get(JSON_NAME_OPENINGTIMES).isJsonArray() && jsonObject.getAsJsonArray(JSON_NAME_OPENINGTIMES).size() > 0) {
                            JsonArray jsonArrayOpeningTimes = jsonObject.getAsJsonArray(JSON_NAME_OPENINGTIMES);
                            // Example: openingHours [[a,b],{x}] becomes
                            // [{"openingIntervals":[a,b]},{x}]; elements that are not arrays are
                            // left as they are.
                            for (int i = 0; i < jsonArrayOpeningTimes.size(); i++) {
                                JsonElement jsonElement1 = jsonArrayOpeningTimes.get(i);

                                if (jsonElement1.isJsonArray()) {
                                    JsonArray jsonArray = jsonElement1.getAsJsonArray();
                                    JsonObject newJsonObject = new JsonObject();
                                    newJsonObject.add(JSON_NAME_OPENINGINTERVALS, jsonArray);
                                    jsonArrayOpeningTimes.set(i, newJsonObject);
                                }
                            }
                        }

                    }

                    T retVal = delegate.fromJsonTree(jsonElement);

                    return retVal;
                } catch (Exception e) {
                    LoggerFactory.getLogger(OpeningHoursTypeAdapterFactory.class).error("Failed while parsing the following JSON-Element (POI):\n" + jsonElement.toString());
                    e.printStackTrace();
                }

                // The reflective delegate reads a JSON null as null, so a failed POI yields null
                // rather than a partly filled object.
                return delegate.fromJsonTree(new JsonNull());
            }
        }.nullSafe();

        return retVal;
    }
}
