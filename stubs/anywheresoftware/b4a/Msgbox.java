// Stand-in for B4A's runtime: the state of message boxes that a pausing activity resets.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean includeModal) {
    }
}
