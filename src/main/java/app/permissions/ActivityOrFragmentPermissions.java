package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ui.CompatActivity;

import rationale.RationaleDialog;

import compat.ActivityPermissionCompat;

import app.logging.AbstractLogger;

/**
 * Permission requests and rationale dialogs. store is cast to E when hostKind is nonzero, and to
 * an Activity otherwise.
 */
public final class ActivityOrFragmentPermissions extends AbstractLogger {
   // 0: the host is an Activity; otherwise it is a Fragment.
   public final int hostKind;

   public ActivityOrFragmentPermissions(Object host, int kind) {
      super(host);
      this.hostKind = kind;
   }

   @Override
   public final Context getContext() {
      return this.hostKind != 0 ? ((Fragment)this.store).getActivity() : (Context)this.store;
   }

   @Override
   public final boolean isValid(String permission) {
      // Returns whether a rationale should be shown for this permission.
      return this.hostKind != 0 ? ((Fragment)this.store).shouldShowRequestPermissionRationale(permission) : ActivityPermissionCompat.shouldShowRequestPermissionRationale((Activity)this.store, permission);
   }

   @Override
   public final void report(String rationale, String positiveButton, String negativeButton, int theme, int requestCode, String... permissions) {
      FragmentManager fragMgr = this.hostKind != 0 ? ((Fragment)this.store).getChildFragmentManager() : ((CompatActivity)this.store).getSupportFragmentManager();
      // An existing RationaleDialog under this tag means the call does nothing, so repeated calls
      // never stack dialogs.
      if (fragMgr.C("RationaleDialogFragmentCompat") instanceof RationaleDialog) {
         Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
      } else {
         RationaleDialog rationaleDialogFragment = new RationaleDialog();
         Bundle args = new Bundle();
         args.putString("positiveButton", positiveButton);
         args.putString("negativeButton", negativeButton);
         args.putString("rationaleMsg", rationale);
         args.putInt("theme", theme);
         args.putInt("requestCode", requestCode);
         args.putStringArray("permissions", permissions);
         rationaleDialogFragment.setArguments(args);
         // When fragMgr.L() is true, the dialog is built but never shown.
         if (!fragMgr.L()) {
            rationaleDialogFragment.show(fragMgr, "RationaleDialogFragmentCompat");
         }
      }
   }

   @Override
   public final void logArgs(int requestCode, String... permissions) {
      // The request goes through the same host that report uses, so the request code reaches that
      // host.
      if (this.hostKind != 0) {
         ((Fragment)this.store).requestPermissions(permissions, requestCode);
      } else {
         ActivityPermissionCompat.requestPermissions((Activity)this.store, permissions, requestCode);
      }

   }
}
