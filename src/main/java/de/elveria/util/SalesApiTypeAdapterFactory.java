/*
 * A Gson factory that unwraps responses of SalesLoginResponse and its subtypes. It reads the whole
 * JSON object as a tree and deserializes only its "result" member with Gson's normal adapter for
 * the type. Writing goes straight to that adapter, so output is not wrapped. Every other type gets
 * null, which lets Gson fall through to its other factories.
 */
package de.elveria.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.elveria.entity.sales.SalesLoginResponse;

import java.io.IOException;

public class SalesApiTypeAdapterFactory implements TypeAdapterFactory {

    public final static String JSON_NAME_RESULT = "result";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> rawType = type.getRawType();

        if (!SalesLoginResponse.class.isAssignableFrom(rawType))
            return null; // this factory only handles SalesLoginResponse and its subtypes
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use and cannot loop back into this one.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe makes a JSON null read as null, and a null value write as JSON null, without
        // reaching the inner adapter.
        TypeAdapter<T> nonResultSpecificAdapter = new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                // For input {"result": {...}}, only the inner object is bound. A top-level value
                // that is not an object makes getAsJsonObject throw IllegalStateException.
                return delegate.fromJsonTree(tree.getAsJsonObject().get(JSON_NAME_RESULT));
            }
        }.nullSafe();

        return nonResultSpecificAdapter;
    }
}
