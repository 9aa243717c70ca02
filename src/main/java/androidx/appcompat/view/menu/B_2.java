package androidx.appcompat.view.menu;

import android.content.Context;

/** MenuWrapperICS under its short name: a framework Menu over a support MenuBuilder. */
public class B_2 extends MenuWrapperICS {
    public B_2(Context context, MenuBuilder menu) {
        super(context, menu);
    }
}
