/*
 * Posted to the UI thread by WaitForSplashAdTask; it opens the splash activity with the task's
 * player, app and platform values.
 */
package com.selronix;

class OpenSplashAdRunnable implements Runnable {
    final WaitForSplashAdTask task;

    OpenSplashAdRunnable(WaitForSplashAdTask task){
        this.task = task;
    }

    @Override
    public void run() {
        JNIInterface.EnterSplashActivity(this.task.playerID, this.task.appid, this.task.platform);
    }
}
