// Stand-in for B4A's runtime: starting the app's Starter service before an activity. The app's
// starter module has no code, so there is nothing to start and the activity goes on at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the caller runs its layout wait itself. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean service) {
            return true;
        }
    }
}
