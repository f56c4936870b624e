/*
 * Holds the saved state of a suspended ChannelRepository.loadChannel call so it can resume later.
 * The public fields keep that call's values across a suspension and label marks where to continue;
 * invokeSuspend stores the delivered result and re-enters loadChannel with this object.
 */
package app.continuation;

import app.data.CacheStore;
import app.data.Pager;
import app.key.PageKey;
import app.model.EpisodeDto;
import app.model.Preference;

public final class ChannelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ChannelRepository repository;
   public PageKey pageKey;
   public EpisodeDto episode;
   public Pager pager;
   public Object value;
   public CacheStore cacheStore;
   public Preference preference;
   public int count;
   public Object result;
   public int label;
   public final ChannelRepository owner;

   public ChannelLoadContinuation(ChannelRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed before re-entering the state machine
      this.label |= Integer.MIN_VALUE;
      // Every argument except the owner is null, so the resumed call relies on the values saved in
      // this object, not on fresh parameters.
      return ChannelRepository.loadChannel(this.owner, null, null, null, null, null, null, this);
   }
}
