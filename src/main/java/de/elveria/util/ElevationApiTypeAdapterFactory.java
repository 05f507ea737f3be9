package de.elveria.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.elveria.entity.geoxl.WrappedElevations;

import java.io.IOException;

/**
 * {@link TypeAdapterFactory} that flattens the wrapped elevation API JSON so that it can be read by
 * our entity
 */
public class ElevationApiTypeAdapterFactory implements TypeAdapterFactory {

    public static final String JSON_NAME_RESULT = "results";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!WrappedElevations.class.isAssignableFrom(type.getRawType()))
            return null; // this class only handles 'WrappedElevations' and its subtypes

        // To use the delegate adapter, if any, as fallback
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            public void write(JsonWriter out, T value) throws IOException {
                // Writing is not flattened back, so written JSON keeps the delegate's layout.
                delegate.write(out, value);
            }

            public T read(JsonReader in) throws IOException {
                // quick and dirty by using JsonElement and then (re)parsing it based on type
                JsonElement parsed = elementAdapter.read(in);
                if (parsed.isJsonObject()) {
                    JsonObject out = parsed.getAsJsonObject();
                    // Only a top-level object whose "result" is an array gets flattened; any other
                    // shape is passed to the delegate unchanged.
                    if (out.has("result") && out.get("result").isJsonArray()) {
                        JsonObject flattened = new JsonObject();
                        // Takes the "results" array of the first element of "result" and puts it
                        // under "results" at top level. An empty "result" array throws here.
                        flattened.add(JSON_NAME_RESULT, out.get("result").getAsJsonArray().
                                get(0).getAsJsonObject().get("results").getAsJsonArray());
                        return delegate.fromJsonTree(flattened);
                    }
                }
                return delegate.fromJsonTree(parsed); /* try default */
            }
        }.nullSafe();
    }
}
