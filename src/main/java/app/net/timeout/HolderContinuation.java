/*
 * Continuation for AvatarSettingFetcher.fetch. Each resume stores the result, sets the top bit of
 * label and calls fetch again with itself. A suspended marker is returned as is, and any other
 * value is wrapped in a new lc.h_2.
 */
package app.net.timeout;

import java.io.Serializable;

public final class HolderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public AvatarSettingFetcher holder;
   public Object result;
   public int label;
   public final AvatarSettingFetcher owner;

   public HolderContinuation(AvatarSettingFetcher owner, kotlin.coroutines.Continuation completion) {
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
