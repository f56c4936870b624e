/*
 * Stand-in for libfreak, the native library that app/nativeconfig/NativeConfig.java loads with
 * System.loadLibrary("freak"). The real library is not part of the project and hides strings; this
 * one answers each native with a neutral value that names the native (the string "kbb" for kbb()),
 * returns transformed bytes unchanged, and decodes nothing. Built by pom.xml with gcc into
 * target/stubs/native/libfreak.so, which the tests find on java.library.path.
 */
#include <jni.h>
#include <string.h>

/* A String native with no arguments answers its own name. */
#define NAMED(name) \
    JNIEXPORT jstring JNICALL Java_app_nativeconfig_NativeConfig_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, #name); \
    }

NAMED(azi) NAMED(azii) NAMED(aziii) NAMED(aziiiz) NAMED(aziiizz) NAMED(kaa)
NAMED(kbb) NAMED(kcc) NAMED(kff) NAMED(kgg) NAMED(khh) NAMED(kii)
NAMED(kikiki) NAMED(kkj) NAMED(kkl) NAMED(kkm) NAMED(kkn) NAMED(kknx)
NAMED(kknxxz) NAMED(kll) NAMED(klm) NAMED(klmi) NAMED(knn) NAMED(knus)
NAMED(koo) NAMED(kpp) NAMED(ksk) NAMED(kss) NAMED(ktk) NAMED(ktt)
NAMED(kuu) NAMED(kuuox) NAMED(kvv) NAMED(kxx) NAMED(kyy) NAMED(kzk)
NAMED(kzz) NAMED(kzzxz) NAMED(oaa) NAMED(obb) NAMED(occ) NAMED(oco)
NAMED(odd) NAMED(oee) NAMED(ogg) NAMED(ohh) NAMED(oii) NAMED(ojj)
NAMED(oll) NAMED(omm) NAMED(ooc) NAMED(ooi) NAMED(ooj) NAMED(oojk)
NAMED(oojkk) NAMED(ook) NAMED(ooo) NAMED(opp) NAMED(oqq) NAMED(orr)
NAMED(oss) NAMED(ott) NAMED(ouu) NAMED(ovv) NAMED(oyy) NAMED(xxooo)
NAMED(xxoxx) NAMED(xxxoo)

/* The natives NativeConfig names for its callers (keys, paths, header names, DoH settings). */
NAMED(homeCacheKey) NAMED(loginCodePath) NAMED(versionSettingsPath)
NAMED(continueWatchPath) NAMED(deleteContinueWatchPath) NAMED(loginKey) NAMED(sessionKey)
NAMED(authScheme) NAMED(signatureHeader) NAMED(refreshTokenPath) NAMED(getGeneralPreferenceKey)
NAMED(getShortcutName) NAMED(getShortcutSlug) NAMED(getDohUrl) NAMED(getDohIP) NAMED(getDohIP2)
NAMED(getFlagKey) NAMED(getVersionNameKey) NAMED(getNumberKey)

static jbyteArray same_bytes(JNIEnv *env, jbyteArray data) {
    if (data == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, n, b);
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    return out;
}

/* convertBytes and transformBytes: the bytes come back as they went in. */
JNIEXPORT jbyteArray JNICALL Java_app_nativeconfig_NativeConfig_ohasdc(JNIEnv *env, jobject self, jbyteArray data) {
    return same_bytes(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_app_nativeconfig_NativeConfig_oqOin(JNIEnv *env, jobject self, jbyteArray data) {
    return same_bytes(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_app_nativeconfig_NativeConfig_transformBytes1(JNIEnv *env, jobject self, jbyteArray data) {
    return same_bytes(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_app_nativeconfig_NativeConfig_transformBytes2(JNIEnv *env, jobject self, jbyteArray data) {
    return same_bytes(env, data);
}

/* fetchBytes(first, second, context): the bytes of the native's name. */
JNIEXPORT jbyteArray JNICALL Java_app_nativeconfig_NativeConfig_khkh(JNIEnv *env, jobject self, jstring first, jstring second, jobject context) {
    const char *name = "khkh";
    jbyteArray out = (*env)->NewByteArray(env, (jsize) strlen(name));
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) strlen(name), (const jbyte *) name);
    return out;
}

/* getDomainUrl(domain, value, context) and initialize(context): the native's name. */
JNIEXPORT jstring JNICALL Java_app_nativeconfig_NativeConfig_khhooi(JNIEnv *env, jobject self, jstring domain, jlong value, jobject context) {
    return (*env)->NewStringUTF(env, "khhooi");
}

JNIEXPORT jstring JNICALL Java_app_nativeconfig_NativeConfig_kjk(JNIEnv *env, jobject self, jobject context) {
    return (*env)->NewStringUTF(env, "kjk");
}

/* indexOfKey(key): no key is known, so -1. */
JNIEXPORT jint JNICALL Java_app_nativeconfig_NativeConfig_kko(JNIEnv *env, jobject self, jstring key) {
    return -1;
}

/* getConfigList(): one entry, the native's name. */
JNIEXPORT jobjectArray JNICALL Java_app_nativeconfig_NativeConfig_oaai(JNIEnv *env, jobject self) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObjectArray(env, 1, string, (*env)->NewStringUTF(env, "oaai"));
}
