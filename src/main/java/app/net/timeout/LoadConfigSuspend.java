package app.net.timeout;

import app.nativeconfig.NativeConfig;
import kotlin.ResultKt;

// Coroutine body that returns the native config string
public final class LoadConfigSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public LoadConfigSuspend(kotlin.coroutines.Continuation completion) {
      super(2, completion);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The incoming value is ignored; only the completion is bound to the new instance.
      return new LoadConfigSuspend(completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return new LoadConfigSuspend((kotlin.coroutines.Continuation) completion).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // ResultKt.throwOnFailure runs on the incoming result before the native config string is read and returned.
      ResultKt.throwOnFailure(result);
      return NativeConfig.INSTANCE.getConfig();
   }
}
