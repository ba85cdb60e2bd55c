// Stand-in for the permission-utils library (rebus.permissionutils, not served): lets the app explain
// a denied permission before PermissionManager asks for it once more.
package rebus.permissionutils;

public interface AskAgainCallback {

    void showRequestPermission(UserResponse response);

    interface UserResponse {

        /** true: ask for the denied permissions again; false: report the result as it is. */
        void result(boolean askAgain);
    }
}
