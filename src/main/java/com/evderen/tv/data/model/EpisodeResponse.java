/*
 * Keeps mappings and providers as raw Gson JsonObject trees instead of typed classes. Two answers
 * are derived from providers: whether any provider lists an episode, and which provider keys
 * exist. Provider names come back in the JSON object's entry order.
 */
package com.evderen.tv.data.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Response model for episode requests.
 */
public class EpisodeResponse implements Serializable {
    @SerializedName("mappings")
    private JsonObject mappings;

    @SerializedName("providers")
    private JsonObject providers;

    public JsonObject getProviders() {
        return providers;
    }

    /**
     * Returns true as soon as any provider object has an episodes object whose sub or dub array is
     * non-empty. Non-object providers, other shapes of episodes and empty arrays are skipped, so
     * {p:{episodes:{sub:[],dub:[1]}}} counts as playable.
     */
    public boolean hasPlayableEpisodes() {
        if (providers == null) return false;
        
        for (Map.Entry<String, JsonElement> entry : providers.entrySet()) {
            if (!entry.getValue().isJsonObject()) continue;
            
            JsonObject provider = entry.getValue().getAsJsonObject();
            if (provider.has("episodes") && provider.get("episodes").isJsonObject()) {
                JsonObject epsMap = provider.getAsJsonObject("episodes");
                if (epsMap.has("sub") && epsMap.get("sub").isJsonArray() && epsMap.getAsJsonArray("sub").size() > 0) {
                    return true;
                }
                if (epsMap.has("dub") && epsMap.get("dub").isJsonArray() && epsMap.getAsJsonArray("dub").size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getAvailableProviderNames() {
        List<String> list = new ArrayList<>();
        if (providers == null) return list;
        for (Map.Entry<String, JsonElement> entry : providers.entrySet()) {
            // Every key is listed whether or not that provider has episodes, so a name here need
            // not be playable.
            list.add(entry.getKey());
        }
        return list;
    }
}
