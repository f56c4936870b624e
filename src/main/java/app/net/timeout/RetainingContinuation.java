/*
 * Continuation for SettingsFetcher.fetch. It records the resume result, sets label's top bit and
 * calls fetch with itself again. A suspended marker is returned as is, and other values are
 * wrapped in a new lc.h_2.
 */
package app.net.timeout;

import java.io.Serializable;

public final class RetainingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final SettingsFetcher owner;

   public RetainingContinuation(SettingsFetcher owner, kotlin.coroutines.Continuation completion) {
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
