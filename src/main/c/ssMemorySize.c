/*
 * ssMemorySize: the native side of ssgetMemorySize.ssgetMemorySize(), the total physical
 * memory in MB.
 */
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_ssgetMemorySize_ssgetMemorySize(JNIEnv *env, jobject obj)
{
    long long pages = sysconf(_SC_PHYS_PAGES);
    long long pageSize = sysconf(_SC_PAGESIZE);

    return (jint)(pages * pageSize / (1024 * 1024));
}
