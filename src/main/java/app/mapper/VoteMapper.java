/*
 * Copies the like and dislike counts of a vote response into the domain vote, and throws
 * NullPointerException when the response is null.
 */
package app.mapper;

import com.evderen.data.model.response.VoteResponse;
import com.evderen.domain.model.Vote;
import kotlin.jvm.internal.Intrinsics;

public final class VoteMapper implements Mapper {
    @Override
    public final Object map(Object obj) {
        VoteResponse dto = (VoteResponse) obj;
        Intrinsics.checkNotNullParameter(dto, "dto");
        return new Vote(dto.likes, dto.dislikes);
    }
}
