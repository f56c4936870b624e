/*
 * Holds the saved state of a suspended ChannelRepository.loadSection call, including several
 * intermediate values, so the call can continue where it stopped. invokeSuspend records the
 * delivered result and calls the static loadSection again with this object.
 */
package app.continuation;

import app.data.Pager;

public final class SectionLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ChannelRepository repository;
   public Pager pager;
   public Object value;
   public Object secondValue;
   public zc.o_2 pendingResult;
   public zc.o_2 remoteSource;
   public zc.o_2 localSource;
   public zc.o_2 cachedSource;
   public Object result;
   public int label;
   public final ChannelRepository owner;

   public SectionLoadContinuation(ChannelRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed before re-entering the state machine
      this.label |= Integer.MIN_VALUE;
      // Every argument except the owner and this continuation is null, so loadSection resumes from
      // the saved fields.
      return ChannelRepository.loadSection(this.owner, null, null, null, null, this);
   }
}
