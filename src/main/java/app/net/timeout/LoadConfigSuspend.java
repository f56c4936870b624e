package app.net.timeout;

import app.nativeconfig.NativeConfig;

// Coroutine body that returns the native config string
public final class LoadConfigSuspend extends rc.h_2 implements yc.p_2 {
   public LoadConfigSuspend(pc.d_2 completion) {
      super(2, completion);
   }

   @Override
   public final pc.d_2 d(Object value, pc.d_2 completion) {
      // The incoming value is ignored; only the completion is bound to the new instance.
      return new LoadConfigSuspend(completion);
   }

   @Override
   public final Object k(Object scope, Object completion) {
      return new LoadConfigSuspend((pc.d_2) completion).m(lc.k_2.a);
   }

   @Override
   public final Object m(Object result) {
      // ka.g_2.U runs on the incoming result before the native config string is read and returned.
      ka.g_2.U(result);
      return NativeConfig.INSTANCE.getConfig();
   }
}
