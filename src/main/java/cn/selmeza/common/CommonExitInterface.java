/*
 * Implemented by MainActivity, which finishes itself in response.
 */
package cn.selmeza.common;

/**
 * Told once the player's exit is confirmed.
 */
public interface CommonExitInterface {
    void onExitConfirm();
}
