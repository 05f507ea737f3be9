/*
 * Gson type adapter that reads a Boolean leniently from a JSON boolean, number or string, and
 * writes it back as a JSON boolean or null.
 */
package de.elveria.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntAsBooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        switch (peek) {
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer maps to true, e.g. 2 or -1; a fractional number such as 1.5
                // makes nextInt throw.
                return jsonReader.nextInt() != 0;
            case STRING:
                // Only the text "1" yields true, so "true" reads as false.
                return jsonReader.nextString().equalsIgnoreCase("1");
            default:
                throw new IllegalStateException(
                        "Expected BOOLEAN or NUMBER but was " + peek);
        }
    }
}
