package de.elveria.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.elveria.entity.liveopeningtime.LiveOpeningTime;

import java.io.IOException;

/**
 * Gson factory that lets a LiveOpeningTime be parsed whether the JSON holds the object itself or
 * an array whose first entry is that object.
 */
public class LiveOpeningHoursTypeAdapterFactory implements TypeAdapterFactory {

    public static final String JSON_NAME_STATUS = "status";
    public static final String JSON_NAME_OPENINGINTERVALS = "openingIntervals";
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so other types fall
        // through to their normal adapters.
        if (!LiveOpeningTime.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // The delegate is the adapter Gson would have used without this factory; asking for it
        // with this factory skipped avoids recursing into ourselves.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        TypeAdapter<T> retVal = new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement jsonElement = elementAdapter.read(in);

                //if the jsonelement is an array instead of simply the structure with the two fields
                //we use the first element of that array, if it is an object with a status field
                if (jsonElement.isJsonArray()) {
                    JsonArray array = jsonElement.getAsJsonArray();
                    // An empty array means no live opening time, read as null. An array whose
                    // first element lacks "status" is passed on unchanged.
                    if (array.size() == 0) {
                        jsonElement = JsonNull.INSTANCE;
                    } else if (array.get(0).isJsonObject() && array.get(0).getAsJsonObject().has(JSON_NAME_STATUS)) {
                        jsonElement = array.get(0).getAsJsonObject();
                    }
                }


                T retVal = delegate.fromJsonTree(jsonElement);

                return retVal;
            }
        }.nullSafe();
        return retVal;
    }
}
