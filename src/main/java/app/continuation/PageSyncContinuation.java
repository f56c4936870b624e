/*
 * Saves a suspended SectionRepository.syncPage call between suspensions, keeping the two
 * repositories it uses and a resume label; invokeSuspend stores the result and re-enters syncPage.
 */
package app.continuation;

public final class PageSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public SectionRepository sectionRepository;
   public BookmarkRepository bookmarkRepository;
   public Object result;
   public int label;
   public final SectionRepository owner;

   public PageSyncContinuation(SectionRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed before re-entering the state machine
      this.label |= Integer.MIN_VALUE;
      // Only this continuation carries state into the resumed call; the other argument is null.
      return this.owner.syncPage(null, this);
   }
}
