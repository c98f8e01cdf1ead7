/*
 * Walks the start screen, the photo menu and the frame picker as a user would, starting
 * MainActivity from the package's launch intent. next() takes the next recorded started intent,
 * checks its target class and builds that screen from it, so each check consumes intents in the
 * order they were started. For the granted path the permission is set up front, while the denial
 * path goes through Dexter's own activity. Toasts, dialogs and started intents are all read from
 * Robolectric's shadows.
 */
package com.alberio.editor.girlfriendphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alberio.editor.girlfriendphotoeditor.activity.EditActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.MainActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.PhotoSuitActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.PhotoSuitFrameActivity;
import com.alberio.editor.girlfriendphotoeditor.activity.PrivacyPolicyActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.CreationActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Start screen, photo menu and frame picker, reached from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The application's shadow records every activity started from it, and the helpers below read
     * that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetDexter() {
        // Dexter keeps its instance in a private static field; clearing it by reflection stops one
        // test's instance from reaching the next.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    private MainActivity main() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following one; a null here fails with a NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private PhotoSuitActivity menu() {
        // With READ_MEDIA_IMAGES already granted, Start goes straight to PhotoSuitActivity without
        // Dexter's request screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main().startImage.performClick();
        return next(PhotoSuitActivity.class);
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full back press needs both events: the down is tracked, and the activity acts on the
        // up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startWithPermissionGrantedOpensPhotoMenu() {
        // menu() itself asserts that PhotoSuitActivity was started, so nothing more is needed
        // here.
        menu();
    }

    @Test
    public void startPermanentlyDeniedShowsSettingsDialog() {
        MainActivity main = main();
        main.startImage.performClick();
        // Without the permission, Start goes through Dexter, which starts DexterActivity to ask
        // for it.
        Intent ask = shadowOf(app).getNextStartedActivity();
        String[] perms = {Manifest.permission.READ_MEDIA_IMAGES};
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Clearing the queue means the null check below sees only activities started after the
        // denial.
        shadowOf(app).clearNextStartedActivities();
        dexter
                .onRequestPermissionsResult(42, perms, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The denial starts no screen; it shows the settings dialog instead.
        assertNull(shadowOf(app).getNextStartedActivity());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the app's system details page for a result, addressed by a
        // package: URI.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());

        // The static call reopens the dialog so that the negative button can be checked.
        MainActivity.showPermissionDialog(main);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button only dismisses the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void rateUsOpensMarketElseWebElseToast() {
        MainActivity main = main();
        // With activity checking on, startActivity throws when no activity resolves the intent;
        // with no resolvers registered, both links fail and only the toast remains.
        shadowOf(app).checkActivities(true);
        main.rateUsImage.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        String id = "details?id=" + app.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + id));
        // Once only the web URL resolves, the fallback opens it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        main.rateUsImage.performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        // When the market URI also resolves, it is tried first and wins.
        main.rateUsImage.performClick();
        assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
        // Each click starts at most one activity: once the market link succeeds, the web link is
        // not opened as well.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyLoadsPageOnlineAndToastsOffline() {
        MainActivity main = main();
        main.policyImage.performClick();
        PrivacyPolicyActivity policy = next(PrivacyPolicyActivity.class);
        // Online, the policy screen loads privacy_policy_url into its WebView.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(policy.webView).getLastLoadedUrl());

        // A null active network stands for being offline; the button then only shows a toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.policyImage.performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOnStartScreenLeavesAfter100ms() {
        MainActivity main = main();
        back(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertFalse(main.isFinishing());
        // The finish is posted with a 100 ms delay: at 99 ms it has not run, and one more
        // millisecond runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void photoMenuOpensFramesAndCreationsAndBackReturnsToStart() {
        PhotoSuitActivity menu = menu();
        menu.suitImage.performClick();
        // Each menu button starts its own screen; reading the intent consumes it, so the next
        // assertion sees the next one.
        assertEquals(PhotoSuitFrameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.creationImage.performClick();
        assertEquals(CreationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        back(menu);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back on the menu both starts MainActivity explicitly and finishes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void framePickerTapOpensEditorWithFrameAndBackReturnsToMenu() {
        menu().suitImage.performClick();
        PhotoSuitFrameActivity picker = next(PhotoSuitFrameActivity.class);
        assertEquals(18, picker.frameList.getAdapter().getItemCount());
        // 18 frames are shown in a grid of two columns.
        assertEquals(2, ((GridLayoutManager) picker.frameList.getLayoutManager()).getSpanCount());
        picker.frameList.scrollToPosition(17);
        // Scrolling and then idling lays out position 17, so it has a view holder; positions that
        // are not laid out have none.
        shadowOf(Looper.getMainLooper()).idle();
        picker.frameList.findViewHolderForAdapterPosition(17).itemView.performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Position 17 passes frame18 and position 16 passes frame17: the extra is the frame
        // drawable numbered position plus one.
        assertEquals(R.drawable.frame18, edit.getIntExtra("image", 0));
        picker.frameList.findViewHolderForAdapterPosition(16).itemView.performClick();
        assertEquals(R.drawable.frame17, shadowOf(app).getNextStartedActivity().getIntExtra("image", 0));

        picker.backLayout.performClick();
        assertEquals(PhotoSuitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The on-screen back layout also finishes the picker, and the back key likewise starts
        // PhotoSuitActivity.
        assertTrue(picker.isFinishing());
        back(picker);
        assertEquals(PhotoSuitActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
