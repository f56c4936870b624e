/*
 * Continuation for MapperSettingFetcher.fetch. On resume it stores the result, sets label's top
 * bit and re-enters fetch with itself. COROUTINE_SUSPENDED passes through unchanged, and every
 * other result is wrapped in lc.h_2.
 */
package app.net.timeout;

public final class ModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public MapperSettingFetcher fetcher;
   public Object result;
   public int label;
   public final MapperSettingFetcher owner;

   public ModelContinuation(MapperSettingFetcher owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.owner.fetch(this);
      if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new lc.h_2(value);
      }
   }
}
