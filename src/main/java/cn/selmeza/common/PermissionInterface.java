/*
 * Callbacks for a permission check: the first two report the immediate outcome, and the third
 * receives the system's later answer.
 */
package cn.selmeza.common;

/**
 * Answers of CommonApp.checkAndRequestPermissions.
 */
public interface PermissionInterface {
    void onWaitPermissionsResult();

    void onAlreadyGetAllPermissionsOrInColdTime();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
