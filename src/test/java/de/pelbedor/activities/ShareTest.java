/*
 * Robolectric tests of sharing from an episode list: openEpisodes goes from home through the
 * drawer to the series list, opens the current series and waits for each list's items. The tests
 * fake an installed app with install() and an account with addTwitterAccount(), then fire menu
 * items through share(). They check the started send intent, the start-for-result path taken when
 * no account exists, the feed dialog logged by the Facebook library, and the error dialog.
 * shareText builds the expected message from the shown episode's own title and subtitle, so the
 * expectations follow whatever data the lists load.
 */
package de.pelbedor.activities;

import static de.pelbedor.activities.ScheduleScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import app.resources.ViewIds;
import com.dni.vod.dmax.de.R;
import com.facebook.android.Facebook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.pelbedor.TestApp;
import de.pelbedor.utils.CustomApplication;

/** Issue 6: sharing a series' episodes, opened from the launcher's menu on the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Both share paths must carry this exact link: in the send text and in the logged feed dialog.
     */
    private static final String LINK = "http://m.app.example/app";

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void twitterWithAnAccountGetsTheShareText() {
        EpisodeActivity episodes = openEpisodes();
        Menu menu = shadowOf(episodes).getOptionsMenu();
        assertEquals("Teilen", menu.findItem(R.id.menu_share).getTitle());
        assertNotNull(menu.findItem(R.id.menu_share).getIcon());
        assertEquals("Als Kurznachricht teilen", menu.findItem(R.id.menu_twitter).getTitle());
        assertEquals("Im sozialen Netzwerk teilen", menu.findItem(R.id.menu_facebook).getTitle());
        // The app and an account are both present, so the share item is expected to send at once.
        install(EpisodeActivity.TWITTER_PACKAGE);
        addTwitterAccount();

        share(episodes, R.id.menu_twitter);
        assertTwitterShare(episodes, shadowOf(episodes).getNextStartedActivity());
    }

    /**
     * Without an account, the screen shows a toast, starts the app for a result with
     * TWITTER_REQUEST_CODE and shares only when RESULT_OK comes back.
     */
    @Test
    public void twitterWithoutAnAccountStartsTheAppAndSharesOnReturn() {
        EpisodeActivity episodes = openEpisodes();
        install(EpisodeActivity.TWITTER_PACKAGE);

        share(episodes, R.id.menu_twitter);
        assertEquals("Konto für Kurznachrichten erstellen.", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(episodes).getNextStartedActivityForResult();
        assertEquals(EpisodeActivity.TWITTER_REQUEST_CODE, started.requestCode);
        assertEquals(EpisodeActivity.TWITTER_PACKAGE, started.intent.getComponent().getPackageName());

        // The account is added before the result is delivered, so the return path finds it and
        // must produce the same send intent as the first test.
        addTwitterAccount();
        // The result carries no data intent; only the result code goes back.
        shadowOf(episodes).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTwitterShare(episodes, shadowOf(episodes).getNextStartedActivity());
    }

    @Test
    public void facebookOpensTheFeedDialogAndReportsTheFailure() {
        EpisodeActivity episodes = openEpisodes();
        install(EpisodeActivity.FACEBOOK_PACKAGE);

        share(episodes, R.id.menu_facebook);
        // The Facebook library logs the dialog it opens under its LOG_TAG; the first such line
        // must name the share text as description and LINK as link.
        assertEquals("dialog feed {description=" + shareText(episodes) + ", link=" + LINK + "}",
                ShadowLog.getLogsForTag(Facebook.LOG_TAG).get(0).msg);
        assertEquals("Das Teilen ist fehlgeschlagen. Bitte versuche es erneut.", dialogMessage(episodes));
    }

    @Test
    public void missingAppsGetADialogThatCancelCloses() {
        // install() is never called, so the package manager knows neither app and both items must
        // show the error dialog.
        EpisodeActivity episodes = openEpisodes();

        share(episodes, R.id.menu_twitter);
        assertEquals("Die Kurznachrichten-App ist nicht installiert.", dialogMessage(episodes));
        View dialog = dialog(episodes, "share_error_dialog").getView();
        assertEquals("Abbrechen", text(dialog, ViewIds.custom_dialog_negative));
        click(dialog, ViewIds.custom_dialog_negative);
        // After Cancel, no dialog with this tag may remain.
        assertNull(dialog(episodes, "share_error_dialog"));

        // The same dialog tag serves the second app, with its own message.
        share(episodes, R.id.menu_facebook);
        assertEquals("Die App des sozialen Netzwerks ist nicht installiert.", dialogMessage(episodes));
    }

    private static EpisodeActivity openEpisodes() {
        FeaturedActivity home = TestApp.launchHome();
        int index = CustomApplication.getMenuIndex(ShowActivity.class);
        ((ListView) home.drawerView).performItemClick(null, index, index);
        ShowActivity shows = follow(home, ShowActivity.class);
        waitForItems(shows);
        // Opens the series shown as the current item once the list has loaded.
        shows.contentFragment.getCurrentItemView().performClick();
        EpisodeActivity episodes = follow(shows, EpisodeActivity.class);
        waitForItems(episodes);
        return episodes;
    }

    /**
     * Lists load in the background; this returns once the screen's fragment has a current item
     * view.
     */
    private static void waitForItems(final BaseScreenActivity screen) {
        TestApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.contentFragment.getCurrentItemView() != null;
            }
        });
    }

    private static void share(EpisodeActivity episodes, int itemId) {
        // Runs the item as a menu tap would; idle() then runs the work it posted.
        shadowOf(episodes).getOptionsMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The share message and the shown episode's title and subtitle. */
    private static String shareText(EpisodeActivity episodes) {
        String title = episodes.contentFragment.getCurrentItemView().getTitle().getText().toString();
        String subtitle = episodes.contentFragment.getCurrentItemView().getSubtitle().getText().toString();
        // For title "A" and subtitle "B" this gives "Jetzt auf Kanal Neun: A B ", ending in a
        // space.
        return "Jetzt auf Kanal Neun: " + title + " " + subtitle + " ";
    }

    private static void assertTwitterShare(EpisodeActivity episodes, Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(EpisodeActivity.TWITTER_PACKAGE, send.getPackage());
        // Because shareText ends in a space and another space is added here, the text and LINK are
        // separated by two spaces.
        assertEquals(shareText(episodes) + " " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String dialogMessage(Activity activity) {
        return text(dialog(activity, "share_error_dialog").getView(), ViewIds.custom_dialog_message);
    }

    /** Installs the app with a launcher activity on the host. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registering the package alone gives no launchable activity; the ".Main" activity with a
        // MAIN/LAUNCHER filter lets a launch intent for the package resolve, and the started
        // intent in the no-account test is checked against this package.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    private static void addTwitterAccount() {
        // The account type ties this account to the share check; the name "zuschauer" appears in
        // no assertion.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("zuschauer", "com.twitter.android.auth.login"));
    }
}
