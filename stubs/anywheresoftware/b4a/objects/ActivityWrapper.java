// Stand-in for B4A's runtime: the Activity object of a generated activity module. LoadLayout
// inflates res/layout/<name>.xml and binds each view with an id to the module field "_<id>".
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String name) {
        setObject((BALayout) ba.vg);
    }

    @Override
    protected BALayout createView(BA ba) {
        return (BALayout) ba.vg;
    }

    public void reinitializeForShell(BA ba, String name) {
        setObject((BALayout) ba.vg);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void Finish() {
        if (getObject().getContext() instanceof android.app.Activity)
            ((android.app.Activity) getObject().getContext()).finish();
    }

    /**
     * Looks the name up, lowercased, as an Android XML layout under res/layout and inflates it.
     * B4A instead loads the designer's .bal layout files from the app's assets.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutFile);
        View root = LayoutInflater.from(ba.context).inflate(id, getObject(), false);
        getObject().addView(root, new BALayout.LayoutParams(0, 0, -1, -1));
        bind(root, ba, Class.forName(ba.className));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(View v, BA ba, Class<?> module) throws Exception {
        if (v.getId() != View.NO_ID) {
            String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            Field f;
            try {
                f = module.getField("_" + name);
            } catch (NoSuchFieldException e) {
                f = null;
            }
            if (f != null) {
                Object owner = Modifier.isStatic(f.getModifiers()) ? null : ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
                ObjectWrapper w = (ObjectWrapper) f.get(owner);
                if (w == null) {
                    w = (ObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(owner, w);
                }
                w.setObject(v);
                if (w instanceof ViewWrapper)
                    ((ViewWrapper) w).innerInitialize(ba, name);
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                bind(((ViewGroup) v).getChildAt(i), ba, module);
    }
}
