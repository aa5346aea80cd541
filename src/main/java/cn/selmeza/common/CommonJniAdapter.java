/*
 * MainActivity implements both methods, and its sendResult only logs the result and code.
 */
package cn.selmeza.common;

/**
 * What the game's bridge needs from the main activity: a UI thread to post to, and a way to hand
 * ad results to the game.
 */
public interface CommonJniAdapter {
    void runOnUiThread(Runnable action);

    void sendResult(String result, int code);
}
