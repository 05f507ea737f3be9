/*
 * A Gson TypeAdapterFactory that changes how a fixed set of wrapper response types is read. For
 * those types it reads the whole JSON value as a tree. When the tree is an object with a "result"
 * array, it rebuilds a flat object from that array. The tree, changed or not, is then handed to
 * the adapter Gson would otherwise use. Any other type is declined, so Gson falls through to its
 * other factories. Writing is passed through unchanged.
 */
package de.elveria.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.elveria.entity.armarketing.WrappedArMarketingGeoObject;
import de.elveria.entity.armarketing.WrappedArMarketingGeoObjectItem;
import de.elveria.entity.armarketing.WrappedArMarketingObjectsShort;
import de.elveria.entity.calendar.WrappedEventCategories;
import de.elveria.entity.calendar.WrappedEventDetailed;
import de.elveria.entity.calendar.WrappedEvents;
import de.elveria.entity.contribution.WrappedContributionApiResponse;
import de.elveria.entity.contribution.WrappedContributionLoginApiResponse;
import de.elveria.entity.gaming.WrappedARGameDefaultGameResponses;
import de.elveria.entity.gaming.WrappedARTargets;
import de.elveria.entity.gaming.WrappedGames;
import de.elveria.entity.gaming.WrappedShoppingItems;
import de.elveria.entity.gaming.WrappedUserScores;
import de.elveria.entity.geoxl.media.WrappedMediaItem;
import de.elveria.entity.update.WrappedUpdate;
import de.elveria.entity.waste.WrappedWasteDistricts;
import de.elveria.entity.waste.WrappedWastePickups;
import de.elveria.entity.waste.WrappedWasteTypes;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiStructure1TypeAdapterFactory implements TypeAdapterFactory {

    public static final String TAG = "ApiType1TAdptFctr";

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // isAssignableFrom on the raw type means subclasses of these wrappers match too; returning
        // null tells Gson this factory does not handle the type.
        if (!WrappedContributionApiResponse.class.isAssignableFrom(type.getRawType())
            && !WrappedContributionLoginApiResponse.class.isAssignableFrom(type.getRawType())

            && !WrappedEvents.class.isAssignableFrom(type.getRawType())
            && !WrappedEventCategories.class.isAssignableFrom(type.getRawType())
            && !WrappedEventDetailed.class.isAssignableFrom(type.getRawType())

            && !WrappedWasteDistricts.class.isAssignableFrom(type.getRawType())
            && !WrappedWasteTypes.class.isAssignableFrom(type.getRawType())
            && !WrappedWastePickups.class.isAssignableFrom(type.getRawType())

            && !WrappedMediaItem.class.isAssignableFrom(type.getRawType())
            && !WrappedUpdate.class.isAssignableFrom(type.getRawType())

            && !WrappedGames.class.isAssignableFrom(type.getRawType())
            && !WrappedUserScores.class.isAssignableFrom(type.getRawType())
            && !WrappedARGameDefaultGameResponses.class.isAssignableFrom(type.getRawType())
            && !WrappedARTargets.class.isAssignableFrom(type.getRawType())
            && !WrappedShoppingItems.class.isAssignableFrom(type.getRawType())

            && !WrappedArMarketingObjectsShort.class.isAssignableFrom(type.getRawType())
            && !WrappedArMarketingGeoObject.class.isAssignableFrom(type.getRawType())
            && !WrappedArMarketingGeoObjectItem.class.isAssignableFrom(type.getRawType())
            ) {
            return null;
        }

        // getDelegateAdapter skips this factory, so the delegate is the next adapter in Gson's
        // chain and reading does not recurse back here.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        // nullSafe() wraps this adapter, so a JSON null reads as null and a null value writes as
        // null without reaching read or write.
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Output keeps the flat shape of the object; it is never turned back into a
                // "result" array.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T obj;
                // The whole value is parsed into a tree first so its shape can be checked before
                // deserialising.
                JsonElement jsonTree = elementAdapter.read(in);

                if (jsonTree.isJsonObject()) {
                    Logger log = LoggerFactory.getLogger(ApiStructure1TypeAdapterFactory.class);
                    log.debug("ok1");
                    JsonObject obj0 = jsonTree.getAsJsonObject();
                    log.debug("ok2");
                    // Only an object with a "result" key holding an array is reshaped; any other
                    // tree reaches the delegate as it is.
                    if (obj0.has("result") && obj0.get("result").isJsonArray()) {
                        log.debug("ok3");
                        // Flatten [{"meta": ...}, {"items": [...]}] into {"meta": ..., "items": [...]}
                        JsonObject jsonObject = new JsonObject();

                        JsonArray tt = obj0.get("result").getAsJsonArray();

                        // Expects element 0 to hold a "meta" object and element 1 to hold an
                        // "items" array; a shorter array or a missing key throws here. Elements
                        // after index 1 and other top-level keys beside "result" are dropped.
                        JsonObject meta = tt.get(0).getAsJsonObject().getAsJsonObject("meta");
                        JsonArray items = tt.get(1).getAsJsonObject().get("items").getAsJsonArray();

                        jsonObject.add("meta", meta);
                        jsonObject.add("items", items);
                        JsonElement result = jsonObject;
                        obj = (T) delegate.fromJsonTree(result);
                    } else {
                        obj = (T) delegate.fromJsonTree(jsonTree);
                    }
                } else {
                    obj = (T) delegate.fromJsonTree(jsonTree);
                }
                return obj;
            }
        }.nullSafe();
    }
}
