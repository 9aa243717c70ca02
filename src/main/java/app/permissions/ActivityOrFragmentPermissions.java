/*
 * Runs permission requests through a host that is either an Activity or a Fragment, kept in
 * AbstractLogger's store field. Each override casts store according to hostKind and forwards to
 * the matching ActivityCompat or Fragment call. showRationale adds at most one
 * RationaleDialogFragmentCompat under a fixed tag per fragment manager. It passes the button
 * texts, message, theme, request code and permissions to the dialog as arguments.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

import androidx.core.app.ActivityCompat;

import app.logging.AbstractLogger;

public final class ActivityOrFragmentPermissions extends AbstractLogger {
   // 0: the host is an Activity; otherwise it is a Fragment.
   public final int hostKind;

   /**
    * kind must match the type of host; a mismatch fails with ClassCastException on the first call
    * that casts store.
    */
   public ActivityOrFragmentPermissions(Object host, int kind) {
      super(host);
      this.hostKind = kind;
   }

   @Override
   public final Context getContext() {
      // For a Fragment host this returns getActivity(), which is null while the fragment is not
      // attached.
      return this.hostKind != 0 ? ((Fragment)this.store).getActivity() : (Context)this.store;
   }

   @Override
   public final boolean shouldShowRationale(String permission) {
      return this.hostKind != 0 ? ((Fragment)this.store).shouldShowRequestPermissionRationale(permission) : ActivityCompat.shouldShowRequestPermissionRationale((Activity)this.store, permission);
   }

   @Override
   public final void showRationale(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... permissions) {
      // A Fragment host uses its child fragment manager, so the dialog belongs to that fragment.
      // An Activity host must be an AppCompatActivity for this cast to succeed.
      FragmentManager fragMgr = this.hostKind != 0 ? ((Fragment)this.store).getChildFragmentManager() : ((AppCompatActivity)this.store).getSupportFragmentManager();
      // A dialog already held under the tag means a rationale is being shown, so a second one is
      // not added.
      if (fragMgr.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
         Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
      } else {
         RationaleDialogFragmentCompat rationaleDialogFragment = new RationaleDialogFragmentCompat();
         Bundle args = new Bundle();
         args.putString("positiveButton", positiveButton);
         args.putString("negativeButton", negativeButton);
         args.putString("rationaleMsg", rationale);
         args.putInt("theme", theme);
         args.putInt("requestCode", requestCode);
         args.putStringArray("permissions", permissions);
         rationaleDialogFragment.setArguments(args);
         // When the state is saved, the dialog is built but never shown.
         if (!fragMgr.isStateSaved()) {
            rationaleDialogFragment.show(fragMgr, "RationaleDialogFragmentCompat");
         }
      }
   }

   @Override
   public final void requestPermissions(int requestCode, String... permissions) {
      if (this.hostKind != 0) {
         ((Fragment)this.store).requestPermissions(permissions, requestCode);
      } else {
         ActivityCompat.requestPermissions((Activity)this.store, permissions, requestCode);
      }

   }
}
