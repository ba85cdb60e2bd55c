// Stand-in for the permission-utils library (rebus.permissionutils, not served): asks for runtime
// permissions through ActivityCompat.requestPermissions and, from the activity's
// onRequestPermissionsResult (handleResult), reports the granted, denied and denied-forever lists to
// the callback, asking once more first if askAgain is set, as upstream does.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * PermissionManager.Builder().permission(...).askAgain(..).askAgainCallback(..).callback(..).ask(activity);
 * the request in progress is kept until its result is reported.
 */
public class PermissionManager {

    private static final int KEY_PERMISSION = 100;
    private static PermissionManager instance;

    private final ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private final ArrayList<PermissionEnum> permissionsGranted = new ArrayList<>();
    private final ArrayList<PermissionEnum> permissionsDenied = new ArrayList<>();
    private final ArrayList<PermissionEnum> permissionsDeniedForever = new ArrayList<>();
    private boolean askAgain;
    private AskAgainCallback askAgainCallback;
    private FullCallback fullCallback;

    public static PermissionManager Builder() {
        instance = new PermissionManager();
        return instance;
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager askAgainCallback(AskAgainCallback askAgainCallback) {
        this.askAgainCallback = askAgainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback fullCallback) {
        this.fullCallback = fullCallback;
        return this;
    }

    /** Requests the permissions not granted yet; with all granted the result is reported at once. */
    public void ask(Activity activity) {
        permissionsGranted.clear();
        permissionsDenied.clear();
        permissionsDeniedForever.clear();
        ArrayList<String> toAsk = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (PermissionUtils.isGranted(activity, permission)) {
                permissionsGranted.add(permission);
            } else {
                toAsk.add(permission.toString());
            }
        }
        if (toAsk.isEmpty()) {
            showResult();
        } else {
            ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), KEY_PERMISSION);
        }
    }

    /** To be called from the activity's onRequestPermissionsResult. */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        final PermissionManager manager = instance;
        if (manager == null || requestCode != KEY_PERMISSION) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PermissionEnum permission = PermissionEnum.fromManifestPermission(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                manager.permissionsGranted.add(permission);
            } else {
                // Denied with no rationale to show: the user chose "don't ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    manager.permissionsDeniedForever.add(permission);
                }
                manager.permissionsDenied.add(permission);
            }
        }
        if (!manager.permissionsDenied.isEmpty() && manager.askAgain) {
            manager.askAgain = false;
            if (manager.askAgainCallback != null
                    && manager.permissionsDeniedForever.size() != manager.permissionsDenied.size()) {
                manager.askAgainCallback.showRequestPermission(askAgain -> {
                    if (askAgain) {
                        manager.ask(activity);
                    } else {
                        manager.showResult();
                    }
                });
            } else {
                manager.ask(activity);
            }
        } else {
            manager.showResult();
        }
    }

    private void showResult() {
        if (instance == this) {
            instance = null;
        }
        if (fullCallback != null) {
            fullCallback.result(permissionsGranted, permissionsDenied, permissionsDeniedForever, permissions);
        }
    }
}
