// Stand-in for EasyPermissions (only 3.0.0, on AndroidX, is served to this build): checks and requests runtime permissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult. No rationale dialog is
     * shown here.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode,
                                          String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
