/* Stand-in for the photofilters library's native NativeImageProcessor (built for devices only):
 * it only has to load with System.loadLibrary on the JVM host; it offers no functions. */

/* Declared without jni.h; returns JNI_VERSION_1_6. */
int JNI_OnLoad(void *vm, void *reserved)
{
    return 0x00010006;
}
