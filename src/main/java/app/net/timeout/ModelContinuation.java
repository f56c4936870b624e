package app.net.timeout;

public final class ModelContinuation extends rc.c_2 {
   public MapperSettingFetcher fetcher;
   public Object result;
   public int label;
   public final MapperSettingFetcher owner;

   public ModelContinuation(MapperSettingFetcher owner, pc.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object m(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // label has its sign bit set before fetch runs again. The suspended marker is returned
      // unchanged, and other results are wrapped in lc.h_2.
      Object value = this.owner.fetch(this);
      if (value == qc.a_2.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new lc.h_2(value);
      }
   }
}
