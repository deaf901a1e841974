/*
 * ssFreeMemory: the native side of ssgetFreeMemory.ssgetFreeMemory(), the available physical
 * memory in MB.
 */
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_ssgetFreeMemory_ssgetFreeMemory(JNIEnv *env, jobject obj)
{
    long long pages = sysconf(_SC_AVPHYS_PAGES);
    long long pageSize = sysconf(_SC_PAGESIZE);

    return (jint)(pages * pageSize / (1024 * 1024));
}
