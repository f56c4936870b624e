/*
 * Exposes strings, a string array, an int and byte-array transforms that all come from the native
 * library loaded when the class initializes. The getters in the upper part each delegate to one
 * private native, and the natives at the end are called directly. No value is cached in Java
 * except the six string fields near the end, which are computed once during class initialization.
 * Instance members are reached through the INSTANCE singleton. initialize, fetchBytes and
 * getDomainUrl check their Context for null before handing it to native code.
 */
package app.nativeconfig;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor is written, and the only instance shown is INSTANCE; the instance natives at the
 * end, such as getFlagKey, are reached through it.
 */
public final class NativeConfig {
   /**
    * Java runs static initializers in textual order, so this instance is created before the
    * library is loaded; the constructor calls no native, so that order works.
    */
   public static final NativeConfig INSTANCE = new NativeConfig();

   static {
      // This block must stay above the static fields at the end of the class, whose initializers
      // call natives. If the library were not loaded first, each of those calls would throw
      // UnsatisfiedLinkError and class initialization would fail.
      System.loadLibrary("freak");
   }

   /**
    * Each getter returns whatever string its native returns, read again on every call; Java
    * neither caches nor null-checks the result.
    */
   public final String getConfigA() {
      return this.kbb();
   }

   public final String getConfigB() {
      return this.kff();
   }

   public final String getConfigC() {
      return this.klm();
   }

   public final String getConfigD() {
      return this.kuuox();
   }

   public final String getConfigE() {
      return this.khh();
   }

   public final String getConfigF() {
      return this.kii();
   }

   public final String getConfigG() {
      return this.kknx();
   }

   public final String getConfigH() {
      return this.knn();
   }

   public final String getConfigI() {
      return this.kyy();
   }

   public final String getConfigJ() {
      return this.kvv();
   }

   public final String getConfigK() {
      return this.oojkk();
   }

   public final String getConfigL() {
      return this.kkn();
   }

   public final String getConfigM() {
      return this.kpp();
   }

   public final String getConfigN() {
      return this.kzk();
   }

   public final String getConfigO() {
      return this.xxoxx();
   }

   public final String getConfigP() {
      return this.kzzxz();
   }

   public final String getConfigQ() {
      return this.kxx();
   }

   public final String getConfigR() {
      return this.kknxxz();
   }

   public final String getConfigS() {
      return this.kzz();
   }

   public final String getConfigT() {
      return this.klmi();
   }

   public final String getConfigU() {
      return this.kaa();
   }

   public final String getConfigV() {
      return this.kkj();
   }

   public final String getConfigW() {
      return this.kkl();
   }

   public final String getConfigX() {
      return this.kgg();
   }

   public final String getConfigY() {
      return this.ooo();
   }

   public final String getConfigZ() {
      return this.omm();
   }

   /**
    * key goes to native code without a null check, and the native int is returned unchanged.
    */
   public final int indexOfKey(String key) {
      return this.kko(key);
   }

   public final String getConfigA0() {
      return this.ouu();
   }

   /**
    * data is passed on without a Java-side check, and the array the native returns is handed back
    * as is.
    */
   public final byte[] convertBytes(byte[] data) {
      return this.ohasdc(data);
   }

   public final String getConfigB0() {
      return this.knus();
   }

   public final byte[] transformBytes(byte[] data) {
      return this.oqOin(data);
   }

   public final String getConfigC0() {
      return this.obb();
   }

   public final String getConfigD1() {
      return this.oss();
   }

   public final String getConfigD0() {
      return this.opp();
   }

   public final String getConfigE1() {
      return this.ook();
   }

   public final String getConfigE0() {
      return this.oco();
   }

   public final String getConfigF1() {
      return this.kcc();
   }

   public final String getConfigF0() {
      return this.ovv();
   }

   public final String getConfigG1() {
      return this.ooi();
   }

   public final String getConfigG0() {
      return this.ksk();
   }

   public final String getConfigH1() {
      return this.oaa();
   }

   public final String getConfigH0() {
      return this.ktk();
   }

   /**
    * PreferenceSaver calls this on every savePreferences and matches its M value against each
    * element of the returned array.
    */
   public final String[] getConfigList() {
      return this.oaai();
   }

   public final String getConfigI0() {
      return this.odd();
   }

   public final String getConfigJ1() {
      return this.oii();
   }

   public final String getConfigJ0() {
      return this.occ();
   }

   /**
    * After the context check, the String that kjk returns is dropped, so initialize gives the
    * caller nothing back.
    */
   public final void initialize(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.kjk(context);
   }

   public final String getConfigK0() {
      return this.ooc();
   }

   public final String getConfigL1() {
      return this.xxxoo();
   }

   public final String getConfigL0() {
      return this.kuu();
   }

   public final String getConfigM1() {
      return this.xxooo();
   }

   public final String getConfigM0() {
      return this.ott();
   }

   public final String getConfigN1() {
      return this.oojk();
   }

   public final String getConfigN0() {
      return this.oll();
   }

   public final String getConfigO1() {
      return this.ktt();
   }

   public final String getConfigO0() {
      return this.orr();
   }

   /**
    * LoadConfigSuspend's coroutine body returns this string as its result.
    */
   public final String getConfig() {
      return this.kikiki();
   }

   public final String getConfigP0() {
      return this.oyy();
   }

   /**
    * Intrinsics.checkNotNullParameter is applied only to context. first and second reach native code as given.
    */
   public final byte[] fetchBytes(String first, String second, Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return this.khkh(first, second, context);
   }

   public final String getConfigQ0() {
      return this.ohh();
   }

   public final String getConfigR1() {
      return this.azii();
   }

   public final String getConfigR0() {
      return this.aziiizz();
   }

   public final String getConfigS1() {
      return this.aziii();
   }

   public final String getConfigS0() {
      return this.aziiiz();
   }

   public final String getConfigT1() {
      return this.azi();
   }

   public final String getConfigT0() {
      return this.ogg();
   }

   /**
    * Intrinsics.checkNotNullParameter is applied to domain and context, not to value.
    */
   public final String getDomainUrl(String domain, long value, Context context) {
      Intrinsics.checkNotNullParameter(domain, "domain");
      Intrinsics.checkNotNullParameter(context, "context");
      return this.khhooi(domain, value, context);
   }

   public final String getConfigU0() {
      return this.ooj();
   }

   public final String getConfigV1() {
      return this.kss();
   }

   public final String getConfigV0() {
      return this.kll();
   }

   public final String getConfigW1() {
      return this.oee();
   }

   public final String getConfigW0() {
      return this.oqq();
   }

   public final String getConfigX1() {
      return this.ojj();
   }

   public final String getConfigY1() {
      return this.koo();
   }

   public final String getConfigZ1() {
      return this.kkm();
   }

   // Implemented in the native library loaded above
   private final native String azi();

   private final native String azii();

   private final native String aziii();

   private final native String aziiiz();

   private final native String aziiizz();

   private final native String kaa();

   private final native String kbb();

   private final native String kcc();

   private final native String kff();

   private final native String kgg();

   private final native String khh();

   /**
    * getDomainUrl forwards domain, value and context here in this order.
    */
   private final native String khhooi(String domain, long value, Context context);

   /**
    * fetchBytes forwards first, second and context here in this order.
    */
   private final native byte[] khkh(String first, String second, Context context);

   private final native String kii();

   private final native String kikiki();

   /**
    * It is declared to return a String, but initialize ignores that value.
    */
   private final native String kjk(Context context);

   private final native String kkj();

   private final native String kkl();

   private final native String kkm();

   private final native String kkn();

   private final native String kknx();

   private final native String kknxxz();

   /**
    * kko is the only native here that returns an int; indexOfKey passes it through.
    */
   private final native int kko(String key);

   private final native String kll();

   private final native String klm();

   private final native String klmi();

   private final native String knn();

   private final native String knus();

   private final native String koo();

   private final native String kpp();

   private final native String ksk();

   private final native String kss();

   private final native String ktk();

   private final native String ktt();

   private final native String kuu();

   private final native String kuuox();

   private final native String kvv();

   private final native String kxx();

   private final native String kyy();

   private final native String kzk();

   private final native String kzz();

   private final native String kzzxz();

   private final native String oaa();

   /**
    * oaai is the only native returning a string array, and it backs getConfigList.
    */
   private final native String[] oaai();

   private final native String obb();

   private final native String occ();

   private final native String oco();

   private final native String odd();

   private final native String oee();

   private final native String ogg();

   private final native byte[] ohasdc(byte[] data);

   private final native String ohh();

   private final native String oii();

   private final native String ojj();

   private final native String oll();

   private final native String omm();

   private final native String ooc();

   private final native String ooi();

   private final native String ooj();

   private final native String oojk();

   private final native String oojkk();

   private final native String ook();

   private final native String ooo();

   private final native String opp();

   private final native byte[] oqOin(byte[] data);

   private final native String oqq();

   private final native String orr();

   private final native String oss();

   private final native String ott();

   private final native String ouu();

   private final native String ovv();

   private final native String oyy();

   private final native String xxooo();

   private final native String xxoxx();

   private final native String xxxoo();

   // Members that the callers name and the native library answers directly, one native each.
   public static final String homeCacheKey = homeCacheKey();

   // LoginWithCode stores the login under this key and LoginStore, AuthSession and AuthHeaderInterceptor
   // read it under loginKey(): one key under two names.
   public static final String loginResponseKey = loginKey();

   /**
    * Like the other fields here, this is computed once during class initialization. A native
    * failure at that point surfaces as ExceptionInInitializerError, and later uses of the class
    * then fail.
    */
   public static final String loginCodePath = loginCodePath();

   public static final String versionSettingsPath = versionSettingsPath();

   public static final String continueWatchPath = continueWatchPath();

   public static final String deleteContinueWatchPath = deleteContinueWatchPath();

   /**
    * This method shares its name with the field above. Java keeps field and method names apart, so
    * the field initializer calls this native.
    */
   private static native String homeCacheKey();

   private static native String loginCodePath();

   private static native String versionSettingsPath();

   private static native String continueWatchPath();

   private static native String deleteContinueWatchPath();

   /**
    * This is public and uncached, so each call goes to native code; loginResponseKey holds the
    * value read once at class load.
    */
   public static native String loginKey();

   /**
    * The static natives from here on need no INSTANCE and are called on the class.
    */
   public static native String sessionKey();

   public static native String authScheme();

   public static native String signatureHeader();

   public static native String refreshTokenPath();

   public static native String getGeneralPreferenceKey();

   public static native String getShortcutName();

   public static native String getShortcutSlug();

   public static native String getDohUrl();

   public static native String getDohIP();

   public static native String getDohIP2();

   /**
    * The instance natives from here on are called through INSTANCE, unlike the static ones above.
    */
   public final native String getFlagKey();

   public final native String getVersionNameKey();

   public final native String getNumberKey();

   /**
    * These transforms are public natives with no Java wrapper, so data reaches native code without
    * any check.
    */
   public final native byte[] transformBytes1(byte[] data);

   public final native byte[] transformBytes2(byte[] data);
}
