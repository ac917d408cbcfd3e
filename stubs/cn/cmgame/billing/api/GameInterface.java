/*
 * Stand-in for China Mobile's game SDK (sign-in, music, billing, exit); the real SDK is not
 * served. It signs in at once with the answer code of -Dcmgame.code (default 1) and the
 * account of -Dcmgame.account (default "player"); music is on unless -Dcmgame.music=off;
 * billing always answers unpaid (2); exit confirms at once.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
    public interface ILoginCallback {
        void onResult(int resultCode, String account, Object arg);
    }

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public static void initializeApp(Activity activity, String gameName, String cpName, String telNumber,
            String cpParam, ILoginCallback callback) {
        callback.onResult(Integer.getInteger("cmgame.code", 1), System.getProperty("cmgame.account", "player"), null);
    }

    public static boolean isMusicEnabled() {
        return !"off".equals(System.getProperty("cmgame.music"));
    }

    public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex,
            String cpParam, IPayCallback callback) {
        callback.onResult(2, billingIndex, null);
    }

    public static void exit(Context context, GameExitCallback callback) {
        callback.onConfirmExit();
    }
}
