/* The native side of App.url(): the backend's base URL, set at build time (-DBACKEND_URL, Maven's backend.url). */
#include <jni.h>

#ifndef BACKEND_URL
#define BACKEND_URL "http://127.0.0.1:8089/"
#endif

JNIEXPORT jstring JNICALL Java_renlerel_status_App_url(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, BACKEND_URL);
}
