// Stand-in for B4A's runtime core (anywheresoftware.b4a.BA): not served by any registry, written
// from how the app's generated modules call it. Subs are found by lower-cased name with a leading
// "_" and invoked with the event's sender.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        final ArrayList<Object[]> delayedCalls = new ArrayList<Object[]>();
    }

    /** A module's process BA (processBA null) or one of its activity's BAs. */
    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = processBA == null ? null : processBA.htSubs;
        this.eventsTarget = null;
        this.className = className;
        applicationContext = (Application) context.getApplicationContext();
    }

    /** The BA of a class module instance: its events reach the instance's subs. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
        this.eventsTarget = eventsTarget;
        this.className = className;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can wait (Sleep, Wait For): resume runs it on from state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(cul));
    }

    /**
     * Always false in this stub, so no hook sub is ever run; B4A's runtime instead runs a sub
     * named after the hook when the module has one and returns that sub's result.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * This stub runs the sub at once, just as raiseEvent does, whereas B4A's runtime posts the
     * event so that it runs after the current code has finished.
     */
    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored in this stub, so events still run while the activity is paused;
     * B4A's runtime skips events raised during a pause unless allowDuringPause is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        Object previous = senderHolder.get();
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object o = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (o != SubDelegator.SubNotFound)
                    return o;
            }
            Method m = htSubs == null ? null : htSubs.get("_" + event.toLowerCase(cul));
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    /** Raw objects that a library raises are wrapped into the wrapper types that a sub declares. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object[] convertArgs(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] args = params == null ? new Object[0] : params.clone();
        for (int i = 0; i < args.length && i < types.length; i++) {
            if (ObjectWrapper.class.isAssignableFrom(types[i]) && args[i] != null && !types[i].isInstance(args[i])) {
                ObjectWrapper w = (ObjectWrapper) types[i].getDeclaredConstructor().newInstance();
                w.setObject(args[i]);
                args[i] = w;
            }
        }
        return args;
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /** Runs the callable off the main thread, then raises event on the main thread with its result. */
    public static void runAsync(final BA ba, final Object sender, final String event, final Object[] errorResult,
                                final Callable<Object[]> callable) {
        new Thread(new Runnable() {
            public void run() {
                Object[] result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    Log.e("B4A", "runAsync", e);
                    result = errorResult;
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, event, false, result);
            }
        }).start();
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused && !sharedProcessBA.delayedCalls.isEmpty()) {
            final ArrayList<Object[]> calls = new ArrayList<Object[]>(sharedProcessBA.delayedCalls);
            sharedProcessBA.delayedCalls.clear();
            handler.post(new Runnable() {
                public void run() {
                    for (Object[] c : calls)
                        raiseEvent2(null, true, (String) c[0], true, (Object[]) c[1]);
                }
            });
        }
    }

    /** CallSubDelayed: the sub runs once the target module is running again; a stopped activity is started. */
    public static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
        handler.post(new Runnable() {
            public void run() {
                try {
                    Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
                    BA target = (BA) cls.getField("processBA").get(null);
                    if (target != null && !target.sharedProcessBA.isActivityPaused) {
                        target.raiseEvent2(null, true, sub, true, args);
                        return;
                    }
                    if (target != null)
                        target.sharedProcessBA.delayedCalls.add(new Object[]{sub, args});
                    if (Activity.class.isAssignableFrom(cls))
                        startActivity(ba, cls);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void startActivity(BA ba, Class<?> cls) {
        BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Context c = current != null && current.activity != null && !current.activity.isFinishing() ? current.activity : ba.context;
        Intent i = new Intent(c, cls);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * The body is empty, so no result reaches any listener in this stub; B4A's runtime passes the
     * result on to the callback that started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * This stub only logs the exception, whereas B4A's runtime keeps it so that the LastException
     * keyword can return it.
     */
    public void setLastException(Exception e) {
        Log.w("B4A", "caught: " + e);
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    // Waiting: a sender completes with its values; a Wait For on that sender resumes its sub on the
    // main thread, whichever of the two comes first.
    private static final IdentityHashMap<Object, Object[]> completed = new IdentityHashMap<Object, Object[]>();
    private static final IdentityHashMap<Object, Object[]> waiting = new IdentityHashMap<Object, Object[]>();

    public static synchronized void complete(Object sender, Object... values) {
        Object[] w = waiting.remove(sender);
        if (w == null)
            completed.put(sender, values);
        else
            resumeLater((BA) w[0], (ResumableSub) w[1], values, 0);
    }

    public static synchronized void waitFor(Object sender, BA ba, ResumableSub rs) {
        if (completed.containsKey(sender))
            resumeLater(ba, rs, completed.remove(sender), 0);
        else
            waiting.put(sender, new Object[]{ba, rs});
    }

    public static void resumeLater(final BA ba, final ResumableSub rs, final Object[] values, long delay) {
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, values);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, delay);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (sb.length() > 1)
                sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
