// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): R8 merged small
// listener lambdas of the SDK into this class with a kind; the app uses kind 19 as the bottom
// navigation's reselection listener.
package com.google.firebase.inappmessaging.internal;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** A listener chosen by kind. Reselecting a navigation item (kind 19) keeps the current screen. */
public class o_2 implements BottomNavigationView.OnNavigationItemReselectedListener {
    private final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // Reselecting the shown destination neither reloads it nor pops its back stack.
    }
}
