/*
 * Carries a suspended ChannelRepository.syncItems call across suspensions by saving the
 * repositories it needs and a resume label; invokeSuspend records the result and calls syncItems
 * again.
 */
package app.continuation;

public final class ItemSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ChannelRepository savedRepository;
   public SectionRepository sectionRepository;
   public Object result;
   public int label;
   public final ChannelRepository repository;

   public ItemSyncContinuation(ChannelRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed before re-entering the state machine
      this.label |= Integer.MIN_VALUE;
      // The null argument means the resumed call gets its state from this object's fields.
      return this.repository.syncItems(null, this);
   }
}
