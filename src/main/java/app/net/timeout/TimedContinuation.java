package app.net.timeout;

public final class TimedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final TimedCallRunner owner;

   public TimedContinuation(TimedCallRunner owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // runWithTimeout is re-entered with null and 0 as arguments. Its result, including the
      // suspended marker, is returned without wrapping.
      return this.owner.runWithTimeout(null, 0L, this);
   }
}
