/*
 * Turns an episode list response into episode items annotated with watch state. It first finds the
 * most recently updated continue-watch entry, to mark the last-watched episode. It then pairs each
 * episode with its first matching watch entry, to copy the playback position and the completed
 * flag. When there is no last-watched id, the final episode is marked selected instead.
 */
package app.mapper;

import com.evderen.data.model.response.ContinueWatchResponse;
import com.evderen.data.model.response.EpisodeResponse;
import com.evderen.data.model.response.ListEpisodeResponse;

import episode.EpisodeItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class EpisodeListMapper implements Mapper {
    public static List toEpisodes(ListEpisodeResponse dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        List emptyList = CollectionsKt.emptyList();
        List watchList = dto.continueWatch;
        // A mutable copy is needed because matched watch entries are removed from it during the
        // episode loop. The response's own list stays untouched.
        ArrayList remaining = new ArrayList((Collection) (watchList == null ? emptyList : watchList));
        // Most recently updated watch entry
        Iterator it = remaining.iterator();
        ContinueWatchResponse latestWatch = null;
        if (it.hasNext()) {
            latestWatch = (ContinueWatchResponse) it.next();
            if (it.hasNext()) {
                // A null updatedAt counts as 0. The strict less-than keeps the earlier entry on
                // ties, so among equal timestamps the first one in the list wins. For entries with
                // updatedAt 100 and 200, the one with 200 is chosen.
                Long updatedAt = latestWatch.updatedAt;
                long latestTime = updatedAt != null ? updatedAt.longValue() : 0L;
                do {
                    ContinueWatchResponse next = (ContinueWatchResponse) it.next();
                    Long nextUpdatedAt = next.updatedAt;
                    long nextTime = nextUpdatedAt != null ? nextUpdatedAt.longValue() : 0L;
                    if (latestTime < nextTime) {
                        latestWatch = next;
                        latestTime = nextTime;
                    }
                } while (it.hasNext());
            }
        }
        // This is also null when the latest entry has no episodeId. That case then gets the same
        // last-item fallback as having no history at all.
        Long lastEpisodeId = latestWatch != null ? latestWatch.episodeId : null;
        List episodes = dto.episodes;
        ArrayList items = null;
        if (episodes != null) {
            // A null episodes list leaves items null, so the method returns the shared empty list.
            items = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodes, 10));
            for (EpisodeResponse episodeResponse : (Iterable<EpisodeResponse>) episodes) {
                Iterator watchIterator = remaining.iterator();
                long position = 0L;
                boolean completed = false;
                int index = 0;
                while (watchIterator.hasNext()) {
                    ContinueWatchResponse watch = (ContinueWatchResponse) watchIterator.next();
                    // The comparison is null-aware, so an episode with a null id matches a watch
                    // entry with a null episodeId.
                    if (Intrinsics.areEqual(watch.episodeId, episodeResponse.id)) {
                        Long watchPosition = watch.position;
                        position = watchPosition != null ? watchPosition.longValue() : 0L;
                        Float progress = watch.progress;
                        // An episode counts as completed only when progress is exactly 100.0. A
                        // progress of 99.9 leaves it incomplete but keeps its position.
                        completed = progress != null && progress.floatValue() == 100.0f;
                        // Removing the matched entry by index means a later episode with the same
                        // id pairs with the next matching entry instead of reusing this one.
                        remaining.remove(index);
                        break;
                    }
                    index++;
                }
                // The latest entry is chosen before any removal, so this flag stays correct even
                // after its entry has been consumed. Every episode sharing that id is flagged.
                boolean isLastWatched = lastEpisodeId != null && Intrinsics.areEqual(lastEpisodeId, episodeResponse.id);
                Long id = episodeResponse.id;
                long episodeId = id != null ? id.longValue() : 0L;
                Integer number = episodeResponse.number;
                Integer filler = episodeResponse.filler;
                // A filler value of exactly 1 marks a filler episode. A missing id or number
                // becomes 0.
                items.add(new EpisodeItem(episodeId, number != null ? number.intValue() : 0, null, null, null, null, null, position, isLastWatched, false, completed, filler != null && filler.intValue() == 1, 1276));
            }
        }
        // Without watch history the last episode is selected
        if (lastEpisodeId == null && items != null && !items.isEmpty()) {
            ((EpisodeItem) CollectionsKt.last(items)).selected = true;
        }
        return items == null ? emptyList : items;
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        return toEpisodes((ListEpisodeResponse) obj);
    }
}
