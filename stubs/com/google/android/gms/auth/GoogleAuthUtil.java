// Stand-in for GoogleAuthUtil of Google Play services (play-services-auth-base), whose token call
// needs Google Play services on the device. getToken hands back an access token for the account
// that androidx.credentials.playservices.StandInAccount names, when the asked account is that
// one; any other account fails as an unknown account does.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import androidx.credentials.playservices.StandInAccount;
import java.io.IOException;

public final class GoogleAuthUtil {
   private GoogleAuthUtil() {
   }

   public static String getToken(Context context, Account account, String scope)
         throws IOException, UserRecoverableAuthException, GoogleAuthException {
      String email = StandInAccount.email(context);
      // Unlike the real call, which serves any account on the device, only the account that
      // StandInAccount names gets a token.
      if (email == null || account == null || !email.equalsIgnoreCase(account.name)) {
         throw new GoogleAuthException("BadUsername");
      }
      return StandInAccount.accessToken(email, scope);
   }
}
