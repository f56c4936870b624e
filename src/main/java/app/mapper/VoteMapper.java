package app.mapper;

import com.evderen.data.model.response.VoteResponse;
import com.evderen.domain.model.Vote;

import ma.a1_2;

public final class VoteMapper implements Mapper {
    @Override
    public final Object map(Object obj) {
        VoteResponse dto = (VoteResponse) obj;
        a1_2.p(dto, "dto");
        // Likes and dislikes are copied unchanged.
        return new Vote(dto.likes, dto.dislikes);
    }
}
