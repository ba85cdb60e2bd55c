// Stand-in for the permission-utils library (rebus.permissionutils, not served): the result of a
// PermissionManager request.
package rebus.permissionutils;

import java.util.ArrayList;

public interface FullCallback {

    /** Granted, denied, denied with "don't ask again", and all the permissions of the request. */
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);
}
