/*
 * Stand-in for libagjopenengine.so, the native engine of the cloud scan SDK that
 * com.belvatro.sdks.cloudscan.AgjScanEngine loads with System.loadLibrary("agjopenengine") (the real
 * library can't be had). Build (the project's build does it):
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libagjopenengine.so agjopenengine.c
 * and put its folder on -Djava.library.path.
 *
 * scanApk(apk, selfpackname): {signnumber, dex, mnft, mnfts} of the apk file; this stand-in reads no
 *   signature or manifest: signnumber "0", dex the FNV-1a hash (hex) of the whole file, mnft and mnfts
 *   empty; null when the file can't be read.
 * checkLegalApk(pname, apkpath): false (illegal) for a package named in the comma-separated list of
 *   the setting -Dcloudscan.illegalPackages (read at each call), true (legal) for any other.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jobjectArray JNICALL
Java_com_belvatro_sdks_cloudscan_AgjScanEngine_scanApk(JNIEnv *env, jclass cls, jstring apk, jstring self)
{
    const char *path;
    FILE *f;
    unsigned long long hash = 1469598103934665603ULL;
    int c, i;
    char dex[17];
    const char *values[4];
    jobjectArray result;

    if (apk == NULL) {
        return NULL;
    }
    path = (*env)->GetStringUTFChars(env, apk, NULL);
    f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, apk, path);
    if (f == NULL) {
        return NULL;
    }
    while ((c = fgetc(f)) != EOF) {
        hash = (hash ^ (unsigned char) c) * 1099511628211ULL;
    }
    fclose(f);
    snprintf(dex, sizeof dex, "%016llx", hash);
    values[0] = "0";
    values[1] = dex;
    values[2] = "";
    values[3] = "";
    result = (*env)->NewObjectArray(env, 4, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; i < 4; i++) {
        (*env)->SetObjectArrayElement(env, result, i, (*env)->NewStringUTF(env, values[i]));
    }
    return result;
}

JNIEXPORT jboolean JNICALL
Java_com_belvatro_sdks_cloudscan_AgjScanEngine_checkLegalApk(JNIEnv *env, jclass cls, jstring pname, jstring apkpath)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring setting = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "cloudscan.illegalPackages"));
    const char *list, *name, *at;
    size_t length;
    jboolean legal = JNI_TRUE;

    if (setting == NULL || pname == NULL) {
        return JNI_TRUE;
    }
    list = (*env)->GetStringUTFChars(env, setting, NULL);
    name = (*env)->GetStringUTFChars(env, pname, NULL);
    length = strlen(name);
    for (at = strstr(list, name); at != NULL && length > 0; at = strstr(at + 1, name)) {
        if ((at == list || at[-1] == ',') && (at[length] == ',' || at[length] == '\0')) {
            legal = JNI_FALSE;
            break;
        }
    }
    (*env)->ReleaseStringUTFChars(env, pname, name);
    (*env)->ReleaseStringUTFChars(env, setting, list);
    return legal;
}
