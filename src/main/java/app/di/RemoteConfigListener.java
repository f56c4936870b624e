package app.di;

import com.evderen.android.tv.TvApp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.core.RemoteConfigStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

// Copies the fetched remote config values as strings into the config store.
public final class RemoteConfigListener implements l8.d_2 {
  public final TvApp app;

  public RemoteConfigListener(TvApp app) {
    this.app = app;
  }

  @Override
  public final void a(l8.i_2 it) {
    TvApp app = this.app;
    // When it.h() is false, nothing is copied and the store keeps its previous values.
    if (it.h()) {
      HashMap map = ka.g_2.v().b();
      // LinkedHashMap keeps the order in which the source map's entries are iterated.
      LinkedHashMap values = new LinkedHashMap<>(cb.a_2.I(map.size()));
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        Object result;
        try {
          ib.n_2 value = (ib.n_2) entry.getValue();
          // A value whose b is 0 becomes an empty string. A null a throws, and the catch turns the
          // throwable into a result through ResultKt.createFailure.
          if (value.b == 0) {
            result = "";
          } else {
            result = value.a;
            if (result == null) {
              throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
            }
          }
        } catch (Throwable e) {
          result = ResultKt.createFailure(e);
        }
        // A failed conversion falls back to an empty string.
        if (result instanceof lc.g_2) {
          result = "";
        }
        // This cast runs outside the try, so any non-String result that reaches it throws
        // ClassCastException.
        values.put(key, (String) result);
      }
      RemoteConfigStore store = app.remoteConfigStore;
      // With no store, Intrinsics.throwUninitializedPropertyAccessException is called, and then throw null raises a NullPointerException.
      if (store == null) {
        Intrinsics.throwUninitializedPropertyAccessException("e");
        throw null;
      }
      store.update(values);
    }
  }
}
