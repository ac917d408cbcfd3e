/*
 * Robolectric tests that drive SgActivity from outside. Each test sets the cmgame system
 * properties, which GameInterface.initializeApp reads to answer sign-in at once, and then builds
 * the activity. It then checks the files written to the files directory, the page and bridge in
 * the WebView, toasts, started intents and the static user and token. Account calls go to the
 * GameServer on Constant.SERVER.
 */
package com.evrazo.fcworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import sgserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SgActivityTest {
    /**
     * Only the base URL is fixed here; the tests check the loaded text separately against the
     * source asset.
     */
    static final String BASE = "file:///android_asset/www/index.html";

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class. GameServer.start returns at once if its static server already
        // exists. Accounts registered on it persist across tests, which is why every test signs in
        // under a different name.
        GameServer.start(Constant.SERVER);
    }

    @After
    public void clearSignIn() {
        // These properties and static fields belong to the whole process, so without this reset
        // one test's answer code, account, muted music or token would carry into the next.
        System.clearProperty("cmgame.code");
        System.clearProperty("cmgame.account");
        System.clearProperty("cmgame.music");
        SgActivity.NowUserID = "";
        SgActivity.NowToken = "";
    }

    static ActivityController<SgActivity> controller(int code, String account) {
        // GameInterface reads these properties when sign-in runs during setup, so they must be set
        // before the controller is set up.
        System.setProperty("cmgame.code", String.valueOf(code));
        System.setProperty("cmgame.account", account);
        // No lifecycle step has run yet, so a test can change system services before calling
        // setup().
        return Robolectric.buildActivity(SgActivity.class);
    }

    /** Signs in with the stand-in SDK's answer code and account; the page is not loaded yet. */
    static SgActivity signIn(int code, String account) {
        return controller(code, account).setup().get();
    }

    /** Signs in and lets the 100 ms pass after which the page loads. */
    static SgActivity play(String account) {
        SgActivity activity = signIn(1, account);
        // Tasks posted to the main looper with a delay run only when idleFor moves its clock
        // forward; signIn alone leaves them pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static String server(String path) throws Exception {
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        try (Scanner in = new Scanner(new URL("http://" + Constant.SERVER + path).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    static ShadowWebView web(SgActivity activity) {
        return shadowOf(activity.GetAppView());
    }

    static String file(SgActivity activity, String name) {
        // Gives null when the file is missing, because readFileData swallows the IOException.
        return Utils.readFileData(activity.getFilesDir() + "/" + name);
    }

    static String asset(String name) {
        // A relative path resolves against the working directory, so these tests must run from the
        // module root to find the source assets.
        return Utils.readFileData(new File("src/main/assets/www", name).getPath());
    }

    @Test
    public void startRegistersAndLoadsThePageWithTheAccount() {
        SgActivity activity = play("start");

        // The page text must match the source asset exactly, both on disk and in the WebView, so
        // it is copied and loaded without change.
        assertEquals(asset("index.html"), file(activity, "index.html"));
        assertEquals("1.0.0", file(activity, "ver.ini"));
        assertEquals(BASE, web(activity).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals(asset("index.html"), web(activity).getLastLoadDataWithBaseURL().data);
        assertTrue(activity.GetAppView().getSettings().getJavaScriptEnabled());
        // The cast pins the registered bridge to SgActivity.NdValue. Its token must equal the
        // static NowToken, and uin and name both carry the account.
        SgActivity.NdValue nd = (SgActivity.NdValue) web(activity).getJavascriptInterface("nd");
        assertEquals("ChinaMobile", nd.source());
        assertTrue(nd.token().length() > 0);
        assertEquals(SgActivity.NowToken, nd.token());
        assertEquals("start", nd.uin());
        assertEquals("start", nd.name());
        assertNull(nd.nickname());
    }

    @Test
    public void codeTwoWithMusicOffMutesAndRegisters() throws Exception {
        System.setProperty("cmgame.music", "off");
        ActivityController<SgActivity> controller = controller(2, "quiet");
        AudioManager am = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Both volumes are raised before setup. Reading 0 afterwards then proves that setup muted
        // them rather than finding them already at 0.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        am.setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
        controller.setup();

        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, am.getStreamVolume(AudioManager.STREAM_SYSTEM));
        assertEquals("quiet", SgActivity.NowUserID);
        // A login with the account name as password works only if the activity registered with
        // that password, and the reply must carry the token the activity kept.
        assertTrue(server("/a/login.php?name=quiet&pwd=quiet").contains(SgActivity.NowToken));
    }

    @Test
    public void aKnownNameLogsInAndOpensThePage() throws Exception {
        // Registering the name first means the activity's own registration is refused. The exact
        // match with this reply then shows it still ended up with the server's token for that
        // account.
        String reply = server("/a/reg.php?name=again&pwd=again");
        SgActivity activity = play("again");

        assertEquals(reply, "{\"u\":{\"t\":\"" + SgActivity.NowToken + "\"}}");
        assertFalse(activity.isFinishing());
        assertEquals(BASE, web(activity).getLastLoadDataWithBaseURL().baseUrl);
        assertNotNull(web(activity).getJavascriptInterface("nd"));
    }

    @Test
    public void aRefusedLoginLeaves() throws Exception {
        // The name is taken with another password, so the server refuses both a second
        // registration and a login that uses the name as password.
        server("/a/reg.php?name=taken&pwd=other");
        SgActivity activity = signIn(1, "taken");

        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("", SgActivity.NowToken);
    }

    @Test
    public void failedSignInsLeaveWithNoAccountCall() throws Exception {
        // Each of these answer codes must end sign-in with the failure toast and no user. A fresh
        // registration of the name still succeeds afterwards, which shows the activity never
        // registered it.
        for (int code : new int[] {11, 22, 5}) {
            SgActivity activity = signIn(code, "nobody" + code);

            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            assertEquals("", SgActivity.NowUserID);
            assertTrue(server("/a/reg.php?name=nobody" + code + "&pwd=x").contains("\"u\""));
        }
    }

    @Test
    public void copyAssetFileCopiesUnlessTheVersionIsCurrent() {
        SgActivity activity = signIn(1, "files");
        String root = activity.getFilesDir() + "/";
        // A stale ver.ini of 0.9.0 must make copyAssetFile overwrite both the page and the version
        // file.
        Utils.writeFileData(root + "ver.ini", "0.9.0");
        Utils.writeFileData(root + "index.html", "old");
        activity.copyAssetFile();
        assertEquals(asset("index.html"), file(activity, "index.html"));
        assertEquals("1.0.0", file(activity, "ver.ini"));

        // A marker text: once ver.ini reads 1.0.0, the second call must leave the page untouched.
        Utils.writeFileData(root + "index.html", "kept");
        activity.copyAssetFile();
        assertEquals("kept", file(activity, "index.html"));
    }

    @Test
    public void noNetworkShowsTheSettingsDialog() {
        SgActivity activity = signIn(1, "offline");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the info for both mobile and Wi-Fi makes the device look offline when init
        // runs.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        activity.init();

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // idle() runs the main-thread work queued by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("1.0.0", file(activity, "ver.ini"));
    }

    @Test
    public void normalInGameLoadsWithoutNdAndAMissingPageToasts() {
        SgActivity activity = play("normal");
        // normalInGame must load the same page text as the signed-in path, but without registering
        // the nd bridge.
        activity.normalInGame();
        assertEquals(asset("index.html"), web(activity).getLastLoadDataWithBaseURL().data);
        assertNull(web(activity).getJavascriptInterface("nd"));

        // Removing the copied page makes the next loadGame fail, and the test expects that failure
        // to show as a toast.
        new File(activity.getFilesDir(), "index.html").delete();
        activity.loadGame();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("载入数据错误"));
    }

    @Test
    public void checkAndUpdateReplacesAChangedPageOnly() {
        SgActivity activity = play("update");
        File index = new File(activity.getFilesDir(), "index.html");
        // GameServer answers indexMD5.ini with the MD5 of page. A new page therefore makes the
        // server hash differ from the local file's, and checkAndUpdate must fetch it and remove
        // the temp download.
        GameServer.page = "<html><body>new</body></html>";
        activity.checkAndUpdate();
        assertEquals(GameServer.page, file(activity, "index.html"));
        assertFalse(new File(Constant.PATH_LOCAL_TEMP).exists());

        // A modified time of 1000 ms serves as a marker. A check with a matching MD5 must leave
        // the file as it is. So must a check where page is null and the server gives 404 for both
        // files.
        index.setLastModified(1000);
        activity.checkAndUpdate();
        GameServer.page = null;
        activity.checkAndUpdate();
        assertEquals(1000, index.lastModified());
        assertEquals("<html><body>new</body></html>", file(activity, "index.html"));
    }

    @Test
    public void videoPlaysOnceAndStopCloses() throws Exception {
        SgActivity activity = signIn(1, "video");
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///sdcard/op.mp4");
        activity.pushVideoActivity(bundle);
        Intent play = shadowOf(activity).getNextStartedActivity();
        // A second push before any pop must start nothing, so only one video is pushed at a time.
        activity.pushVideoActivity(bundle);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Robolectric only records started activities, so the captured intent is used here to
        // build VideoActivity.
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, play).setup();
        VideoView view = video.get().findViewById(R.id.videoViewId);
        assertEquals("file:///sdcard/op.mp4", shadowOf(view).getVideoURIString());
        // The pop must send a stop intent. With singleTop set in the manifest, that intent reaches
        // the running VideoActivity through onNewIntent, which finishes it.
        activity.popVideoActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager()
                .getActivityInfo(play.getComponent(), 0).launchMode);
        video.newIntent(shadowOf(activity).getNextStartedActivity());
        assertTrue(video.get().isFinishing());

        // After the pop, a push must start VideoActivity again.
        activity.pushVideoActivity(bundle);
        assertEquals(VideoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payShowsTheUnpaidResult() {
        // GameInterface.doBilling answers result code 2 for every item, so the failure toast
        // naming the item is expected.
        signIn(1, "pay").OnPay("item7", "order1");
        assertEquals("购买道具：[item7] 失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyExits() {
        SgActivity activity = signIn(1, "back");
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    /**
     * A launcher favorites provider for hasShortcutIcon. query gives a one-column title cursor
     * that holds a row only when the first selection argument equals the static title, so a test
     * steers the lookup by setting title. Every query must pass at least one selection argument.
     */
    public static class Favorites extends ContentProvider {
        static String title;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"title"});
            if (args[0].equals(title)) {
                cursor.addRow(new Object[] {title});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void hasShortcutIconLooksForTheAppLabel() {
        SgActivity activity = signIn(1, "shortcut");
        // No provider is registered under the launcher2 authority yet, so the lookup must find
        // nothing.
        assertFalse(SgActivity.hasShortcutIcon(activity));

        Robolectric.setupContentProvider(Favorites.class, "com.android.launcher2.settings");
        Favorites.title = "other";
        assertFalse(SgActivity.hasShortcutIcon(activity));
        // Only a title of fcworks counts as the app's shortcut; the title other was rejected just
        // above.
        Favorites.title = "fcworks";
        assertTrue(SgActivity.hasShortcutIcon(activity));
    }

    @Test
    public void setFullscreenShowsTheLayout() {
        SgActivity activity = signIn(1, "screen");
        // The video layout is used because its VideoView is easy to find once the layout is shown.
        activity.setFullscreen(R.layout.video);
        assertTrue(activity.findViewById(R.id.videoViewId) instanceof VideoView);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
