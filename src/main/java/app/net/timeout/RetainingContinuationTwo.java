/*
 * Continuation for BooleanSettingFetcher.fetch. Each resume stores the result, sets the top bit of
 * label and re-enters fetch with itself. COROUTINE_SUSPENDED passes through, and any other value
 * becomes a new lc.h_2.
 */
package app.net.timeout;

import java.io.Serializable;

public final class RetainingContinuationTwo extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final BooleanSettingFetcher owner;

   public RetainingContinuationTwo(BooleanSettingFetcher owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Serializable value = this.owner.fetch(this);
      if (value == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new lc.h_2(value);
      }
   }
}
