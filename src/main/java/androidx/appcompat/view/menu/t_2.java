package androidx.appcompat.view.menu;

import android.content.Context;

import androidx.core.internal.view.SupportMenuItem;

/** MenuItemWrapperICS under its short name: a framework MenuItem over a support menu item. */
public class t_2 extends MenuItemWrapperICS {
    public t_2(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
