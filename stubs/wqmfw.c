/*
 * Stand-in for the native library wqmfw (its remote side is not rebuilt): a(id) takes the back
 * code that the remote side would give this id from the environment variable WQMFW_BACK_CODE
 * (0 when unset), keeps it and returns it; b() returns the code that a kept.
 */
#include <jni.h>
#include <stdlib.h>

static volatile jint back_code;

JNIEXPORT jint JNICALL Java_com_elralor_HCRsibada_a_a(JNIEnv *env, jclass cls, jstring id)
{
    const char *setting = getenv("WQMFW_BACK_CODE");
    back_code = setting == NULL ? 0 : atoi(setting);
    return back_code;
}

JNIEXPORT jint JNICALL Java_com_elralor_HCRsibada_a_b(JNIEnv *env, jclass cls)
{
    return back_code;
}
