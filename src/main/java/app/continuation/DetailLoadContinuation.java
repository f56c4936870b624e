/*
 * Keeps the state of a suspended ChannelRepository.loadDetail call between suspensions: the fields
 * hold the call's saved values, label holds the resume point, and invokeSuspend records the result
 * before calling loadDetail again.
 */
package app.continuation;

import app.data.CacheStore;
import app.data.Pager;
import app.model.EpisodeDto;
import app.model.Preference;

public final class DetailLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ChannelRepository repository;
   public EpisodeDto episode;
   public Pager pager;
   public Object value;
   public CacheStore cacheStore;
   public Preference preference;
   public int count;
   public Object result;
   public int label;
   public final ChannelRepository owner;

   public DetailLoadContinuation(ChannelRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed before re-entering the state machine
      this.label |= Integer.MIN_VALUE;
      // All regular arguments are null, so the resumed call takes its inputs from the fields of
      // this continuation.
      return this.owner.loadDetail(null, null, null, null, null, this);
   }
}
