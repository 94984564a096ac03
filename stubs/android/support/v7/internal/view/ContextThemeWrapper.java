// Stand-in for appcompat-v7 22's android.support.v7.internal.view.ContextThemeWrapper, which no
// served appcompat holds; it is the same wrapper that appcompat 23+ keeps in android.support.v7.view.
package android.support.v7.internal.view;

import android.content.Context;

public class ContextThemeWrapper extends android.support.v7.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
