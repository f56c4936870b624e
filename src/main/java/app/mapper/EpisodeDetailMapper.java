/*
 * Builds a playable episode item from an episode detail response. Every subbed and dubbed stream
 * link becomes a numbered server, and all servers share one header map. Subtitles are mapped
 * through the injected SubtitleMapper. A default server is picked by preferring the first sub
 * server over the first dub server.
 */
package app.mapper;

import com.evderen.data.model.response.EpisodeDetailResponse;
import com.evderen.data.model.response.StreamingResponse;

import app.nativeconfig.NativeConfig;
import episode.EpisodeItem;
import episode.StreamingServer;
import app.mapper.Mappers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class EpisodeDetailMapper implements Mapper {

    /**
     * Maps each subtitle entry of the response, and is used only inside map.
     */
    public final SubtitleMapper subMapper;

    public EpisodeDetailMapper(SubtitleMapper subMapper) {
        Intrinsics.checkNotNullParameter(subMapper, "subMapper");
        this.subMapper = subMapper;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        EpisodeDetailResponse dto = (EpisodeDetailResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        NativeConfig nativeConfig = NativeConfig.INSTANCE;
        // A single immutable header entry whose key and value both come from NativeConfig. Every
        // server created below reuses this same map.
        Map headers = Collections.singletonMap(nativeConfig.getConfigS1(), nativeConfig.getConfigR1());
        Intrinsics.checkNotNullExpressionValue(headers, "singletonMap(...)");
        StreamingResponse streaming = dto.streaming;
        List subLinks = streaming != null ? streaming.subLinks : null;
        // One shared empty list stands in for any missing stream or subtitle list, so a null
        // streaming block yields no servers instead of an error.
        List emptyList = CollectionsKt.emptyList();
        if (subLinks == null) {
            subLinks = emptyList;
        }
        ArrayList subServers = new ArrayList(CollectionsKt.collectionSizeOrDefault(subLinks, 10));
        int subIndex = 0;
        for (Object link : subLinks) {
            // The counter is incremented before use, so names start at 1. Two sub links become
            // "Server S1" and "Server S2".
            subIndex++;
            subServers.add(new StreamingServer("Server S" + subIndex, (String) link, headers));
        }
        List dubLinks = streaming != null ? streaming.dubLinks : null;
        if (dubLinks == null) {
            dubLinks = emptyList;
        }
        ArrayList dubServers = new ArrayList(CollectionsKt.collectionSizeOrDefault(dubLinks, 10));
        int dubIndex = 0;
        for (Object link : dubLinks) {
            // Dub servers are numbered separately from sub servers, starting again at 1, as
            // "Server D1", "Server D2" and so on.
            dubIndex++;
            dubServers.add(new StreamingServer("Server D" + dubIndex, (String) link, headers));
        }
        Long id = dto.id;
        long episodeId = id != null ? id.longValue() : 0L;
        Integer number = dto.number;
        int episodeNumber = number != null ? number.intValue() : 0;
        // The display name falls back from title to name to originalName, and finally to an empty
        // string.
        String name = dto.title;
        if (name == null) {
            name = dto.name;
            if (name == null) {
                name = dto.originalName;
                if (name == null) {
                    name = "";
                }
            }
        }
        List subtitleList = dto.subtitles;
        if (subtitleList == null) {
            subtitleList = emptyList;
        }
        SubtitleMapper subtitleMapper = this.subMapper;
        subtitleMapper.getClass();
        List subtitles = Mappers.mapList(subtitleMapper, subtitleList);
        StreamingServer firstSubServer = (StreamingServer) CollectionsKt.firstOrNull(subServers);
        String serverName;
        // The default name comes from the first sub server, else from the first dub server, else
        // it is empty. With no sub links but one dub link, this gives "Server D1".
        if (firstSubServer == null || (serverName = firstSubServer.name) == null) {
            StreamingServer firstDubServer = (StreamingServer) CollectionsKt.firstOrNull(dubServers);
            serverName = firstDubServer != null ? firstDubServer.name : "";
        }
        StreamingServer subServer = (StreamingServer) CollectionsKt.firstOrNull(subServers);
        String serverUrl = "";
        // The default URL follows the same sub-first, then dub, order. It stays empty when neither
        // list has an entry.
        if (subServer != null && subServer.url != null) {
            serverUrl = subServer.url;
        } else {
            StreamingServer dubServer = (StreamingServer) CollectionsKt.firstOrNull(dubServers);
            if (dubServer != null) {
                serverUrl = dubServer.url;
            }
        }
        // The default server reuses the shared headers. The id and episode number default to 0
        // when missing.
        return new EpisodeItem(episodeId, episodeNumber, name, subtitles, subServers, dubServers, new StreamingServer(serverName, serverUrl, headers), 0L, false, true, false, false, 7040);
    }
}
