/*
 * Stand-in for the game's native library (the C++ game on Cocos2d-x is not rebuilt here). It
 * answers the native methods of com.selronix.AppApplication: globalStrVar reads the key=value
 * settings file named by SETTINGS_FILE at build time, and the callbacks print one line each with
 * what they received, through Java's System.out so that it keeps its order with the Java output.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line) {
    char text[1200];
    snprintf(text, sizeof text, "[game] %s", line);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
                                               (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

JNIEXPORT jstring JNICALL Java_com_selronix_AppApplication_globalStrVar(JNIEnv *env, jclass cls, jstring key) {
    const char *name = (*env)->GetStringUTFChars(env, key, NULL);
    size_t length = strlen(name);
    char line[1024];
    jstring value = NULL;
    FILE *file = fopen(SETTINGS_FILE, "r");
    while (file != NULL && value == NULL && fgets(line, sizeof line, file) != NULL) {
        if (strncmp(line, name, length) == 0 && line[length] == '=') {
            line[strcspn(line, "\r\n")] = '\0';
            value = (*env)->NewStringUTF(env, line + length + 1);
        }
    }
    if (file != NULL) {
        fclose(file);
    }
    (*env)->ReleaseStringUTFChars(env, key, name);
    return value;
}

JNIEXPORT jstring JNICALL Java_com_selronix_AppApplication_popConfirmAndExit(JNIEnv *env, jclass cls, jstring text) {
    const char *message = (*env)->GetStringUTFChars(env, text, NULL);
    char line[1100];
    snprintf(line, sizeof line, "popConfirmAndExit: %s", message);
    (*env)->ReleaseStringUTFChars(env, text, message);
    say(env, line);
    return NULL;
}

JNIEXPORT void JNICALL Java_com_selronix_AppApplication_finishRewardADCoin(JNIEnv *env, jclass cls) {
    say(env, "finishRewardADCoin");
}

JNIEXPORT void JNICALL Java_com_selronix_AppApplication_verifyPlayerInfo(JNIEnv *env, jclass cls, jstring playerID,
                                                                         jstring appid, jstring platform, jstring identity) {
    jstring values[] = {playerID, appid, platform, identity};
    char line[1100] = "verifyPlayerInfo:";
    for (int i = 0; i < 4; i++) {
        const char *value = values[i] == NULL ? NULL : (*env)->GetStringUTFChars(env, values[i], NULL);
        size_t used = strlen(line);
        snprintf(line + used, sizeof line - used, " %s", value == NULL ? "null" : value);
        if (value != NULL) {
            (*env)->ReleaseStringUTFChars(env, values[i], value);
        }
    }
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_selronix_AppApplication_loginSuccess(JNIEnv *env, jclass cls) {
    say(env, "loginSuccess");
}
