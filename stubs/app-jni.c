/*
 * Stand-in for app-jni, the game's native library (its engine and renderer), which is not part
 * of this source. It draws nothing: each entry that Main and GLRenderer declare only reports on
 * standard error, one line, what it got.
 */
#include <jni.h>
#include <stdio.h>

static long frames;

JNIEXPORT void JNICALL Java_ru_valtalix_monets2013_Main_nativeSetResource(JNIEnv *env, jclass cls, jbyteArray buff)
{
	fprintf(stderr, "app-jni: nativeSetResource %d bytes\n", (*env)->GetArrayLength(env, buff));
}

JNIEXPORT void JNICALL Java_ru_valtalix_monets2013_Main_SetSoundResources(JNIEnv *env, jclass cls, jbyteArray buff)
{
	fprintf(stderr, "app-jni: SetSoundResources %d bytes\n", (*env)->GetArrayLength(env, buff));
}

JNIEXPORT void JNICALL Java_ru_valtalix_monets2013_Main_nativeOnTouch(JNIEnv *env, jclass cls, jint x, jint y, jint action)
{
	fprintf(stderr, "app-jni: nativeOnTouch x=%d y=%d action=%d\n", x, y, action);
}

JNIEXPORT void JNICALL Java_ru_valtalix_monets2013_GLRenderer_nativeInit(JNIEnv *env, jclass cls, jint w, jint h, jintArray textures)
{
	jsize n = (*env)->GetArrayLength(env, textures);
	jint *slots = (*env)->GetIntArrayElements(env, textures, NULL);
	fprintf(stderr, "app-jni: nativeInit %dx%d slots", w, h);
	for (jsize i = 0; i < n; i++)
		fprintf(stderr, " %d", slots[i]);
	fprintf(stderr, "\n");
	(*env)->ReleaseIntArrayElements(env, textures, slots, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_ru_valtalix_monets2013_GLRenderer_nativeRender(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "app-jni: nativeRender frame %ld\n", ++frames);
}
