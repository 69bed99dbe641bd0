// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// x.view().inject gives an Activity or Fragment the layout of its @ContentView, fills its
// @ViewInject fields (its superclasses' too) and sets its @Event methods as click listeners.
package org.xutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewInjector {

    private interface Finder {
        View find(int id);
    }

    ViewInjector() {
    }

    public void inject(final Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        injectObject(activity, new Finder() {
            @Override
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    /** Fills a holder from the views under root. */
    public void inject(Object handler, final View root) {
        injectObject(handler, new Finder() {
            @Override
            public View find(int id) {
                return root.findViewById(id);
            }
        });
    }

    /** Inflates the @ContentView of a Fragment (or other object) into container and returns it. */
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView contentView = findContentView(fragment.getClass());
        if (contentView == null) {
            return null;
        }
        View view = inflater.inflate(contentView.value(), container, false);
        inject(fragment, view);
        return view;
    }

    private static boolean isOwnClass(Class<?> cls) {
        if (cls == null || cls == Object.class) {
            return false;
        }
        String name = cls.getName();
        return !name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("javax.");
    }

    private static ContentView findContentView(Class<?> cls) {
        for (Class<?> c = cls; isOwnClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    private static void injectObject(final Object handler, Finder finder) {
        for (Class<?> c = handler.getClass(); isOwnClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = findView(finder, viewInject.value(), c.getSimpleName() + "." + field.getName());
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new RuntimeException("@ViewInject " + c.getSimpleName() + "." + field.getName()
                            + ": " + e.getMessage(), e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                // Each id always gets a View.OnClickListener, and the method is invoked with the
                // clicked view as its single argument. xUtils3's @Event can instead bind other
                // listener interfaces, such as long-click or item-click, named in its type
                // attribute.
                for (int id : event.value()) {
                    View view = findView(finder, id, c.getSimpleName() + "." + method.getName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            call(handler, method, v);
                        }
                    });
                }
            }
        }
    }

    private static View findView(Finder finder, int id, String where) {
        View view = finder.find(id);
        if (view == null) {
            String name;
            try {
                name = x.app().getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                name = "0x" + Integer.toHexString(id);
            }
            throw new RuntimeException("view R.id." + name + " not found for " + where);
        }
        return view;
    }

    private static void call(Object handler, Method method, View v) {
        try {
            method.invoke(handler, v);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
