#include <jni.h>

/* The channel endpoint in the form StartCallActivity reads back. */
JNIEXPORT jstring JNICALL
Java_com_velverel_livevideochat_StartCallActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env,
            "paZHWRN0QckDboYvkLp2xxQvYYr2QFksWaWGk9rzkdYDWoQ4bMxDkgrwNLN0xxQpxdxmWVQWraQWYRblZbT0WNZhYbkGxxTBYUbENkZv");
}
