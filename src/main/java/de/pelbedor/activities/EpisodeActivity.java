/*
 * Shows the episode feed for a series, chosen by the series URL and episode id in the launching
 * intent, and offers Facebook and Twitter sharing from the menu. The share text is a configured
 * message plus the title and subtitle of the feed item currently shown. Twitter sharing needs both
 * the app and a login account; without an account it opens the app and tries again in
 * onActivityResult. When an app is not installed, an error dialog appears.
 */
package de.pelbedor.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.veltavo.fusion.mobile.AppConstants;
import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.events.ActivityLifecycleEvent;
import com.veltavo.fusion.mobile.util.AlertDialogFragment;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.dni.vod.dmax.de.R;
import com.facebook.android.Facebook;

import de.pelbedor.fragments.FeedSource;
import de.pelbedor.views.FeedItemView;

public class EpisodeActivity extends BaseScreenActivity {

    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    /**
     * Marks the result of the Twitter launch in onActivityResult.
     */
    public static final int TWITTER_REQUEST_CODE = 0xABCD;
    private static final String SCREEN_ID = "eps_red_allg";
    private static final String EPISODES_PATH = "/episodes/";
    /**
     * Facebook client created in onCreate from the app id resource; shareToFacebook opens its feed
     * dialog.
     */
    public Facebook facebook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenId = SCREEN_ID;
        setContentView(R.layout.layout_main);
        setupToolbar();

        facebook = new Facebook(getResources().getString(R.string.app_id));
        Intent intent = getIntent();
        String episodeId = intent.getStringExtra(AppConstants.EXTRA_EPISODE_ID);
        String seriesUrl = intent.getStringExtra(AppConstants.EXTRA_SERIES_URL);

        // FeedSource gets the series URL and the episode id followed by /episodes/; for example,
        // id 123 gives "123/episodes/", and a missing id gives "null/episodes/".
        contentFragment = FeedSource.create(seriesUrl, episodeId + EPISODES_PATH);
        showFragment(contentFragment, R.id.content_fragment_holder);
    }

    @Override
    protected void addActions(Menu menu) {
        getMenuInflater().inflate(R.menu.actions_episodes, menu);
        super.addActions(menu);
    }

    @Override
    protected void prepareActions(Menu menu) {
        super.prepareActions(menu);
        MenuItem menuItemShare = menu.findItem(R.id.menu_share);
        MenuItem menuItemFacebook = menu.findItem(R.id.menu_facebook);
        MenuItem menuItemTwitter = menu.findItem(R.id.menu_twitter);
        if (menuItemShare != null) {
            menuItemShare.setTitle(AppConfig.getString("button-share"));
            menuItemShare.setIcon(DrawableFactory.createStateDrawable(
                    AppContainer.getBrandingResources().getImage("menu-share"),
                    AppContainer.getBrandingResources().getImage("menu-share-pressed"),
                    getResources()));
        }
        if (menuItemFacebook != null) {
            menuItemFacebook.setTitle(AppConfig.getString("label-share-facebook"));
        }
        if (menuItemTwitter != null) {
            menuItemTwitter.setTitle(AppConfig.getString("label-share-twitter"));
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share, Facebook and Twitter items are hidden while the navigation drawer is visible;
        // the share item is pinned to the action bar on each preparation.
        boolean drawerOpen = drawerLayout.isDrawerVisible(drawerView);
        MenuItem item = menu.findItem(R.id.menu_share);
        item.setVisible(!drawerOpen);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem menuItemFacebook = menu.findItem(R.id.menu_facebook);
        menuItemFacebook.setVisible(!drawerOpen);

        MenuItem menuItemTwitter = menu.findItem(R.id.menu_twitter);
        menuItemTwitter.setVisible(!drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home navigates back only when navigation is enabled; otherwise it falls through
                // to the base class.
                if (isNavigationEnabled()) {
                    onBackPressed();
                    handled = true;
                }
                break;
            // Share items leave handled false, so the base class still receives them after sharing
            // starts.
            case R.id.menu_facebook:
                shareToFacebook();
                break;
            case R.id.menu_twitter:
                shareToTwitter();
            default:
                break;
        }
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Leaves the event bus, then posts an ActivityLifecycleEvent naming this activity, before
        // the platform pause runs.
        AppContainer.getBus().unregister(this);
        AppContainer.getBus().post(ActivityLifecycleEvent.create().setActivity(this));
        super.onPause();
    }

    void showShareError(String resourceKey) {
        // Cancel-only error dialog whose message is looked up in AppConfig by the given key.
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance();
        dialog.setMessage(AppConfig.getString(resourceKey))
                .setNegativeButton(AppConfig.getString("button-cancel"), new CancelClickListener(/* package local access */ this, dialog))
                .setCancelable(true);

        dialog.show(getFragmentManager(), "share_error_dialog");
    }

    private String buildShareText() {
        // Starts with the configured message and a space. Title and subtitle are added only when a
        // current item view exists and both views are present; for example, "Watch", "A" and "B"
        // give "Watch A B ".
        String shareText = AppConfig.getString("msg-share-message") + " ";
        if (contentFragment != null) {
            FeedItemView itemView = contentFragment.getCurrentItemView();
            if (itemView != null) {
                TextView title = itemView.getTitle();
                TextView subtitle = itemView.getSubtitle();
                if (title != null && subtitle != null) {
                    shareText += title.getText() + " " + subtitle.getText() + " ";
                }
            }
        }
        return shareText;
    }

    private boolean isPackageInstalled(String packageName) {
        // Any exception from the lookup, including a package that is not found, is logged to
        // Crashlytics and counts as not installed.
        boolean installed = false;
        try {
            this.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return installed;
    }

    public void shareToTwitter() {
        if (isPackageInstalled(TWITTER_PACKAGE)) {
            if (hasTwitterAccount()) {
                sendTwitterShare();
            } else {
                Toast.makeText(getApplicationContext(), AppConfig.getString("Twitter Account erstellen."), Toast.LENGTH_LONG).show();
                // The launch intent is copied into a new intent with only its package, action,
                // component and launcher category. It is started for a result so that returning
                // triggers the account check again.
                Intent twitterIntent = getPackageManager().getLaunchIntentForPackage(TWITTER_PACKAGE);
                Intent launchIntent = new Intent();
                launchIntent.setPackage(twitterIntent.getPackage());
                launchIntent.setAction(twitterIntent.getAction());
                launchIntent.setComponent(twitterIntent.getComponent());
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivityForResult(launchIntent, TWITTER_REQUEST_CODE);
            }
        } else {
            showShareError("msg-share-twitter-not-found");
        }
    }

    private boolean hasTwitterAccount(){
        AccountManager accountManager = AccountManager.get(getApplicationContext());
        // Any account of the Twitter login type that is visible to this app counts as signed in.
        Account[] account = accountManager.getAccountsByType("com.twitter.android.auth.login");
        return (account.length > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Twitter return is handled; resultCode is ignored, and the account check alone
        // decides whether to share.
        if (requestCode == TWITTER_REQUEST_CODE) {
            if (hasTwitterAccount()){
                sendTwitterShare();
            } else {
                Toast.makeText(getApplicationContext(), AppConfig.getString("Kein Twitter Account gefunden."), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void sendTwitterShare() {
        // Plain-text send intent bound to the Twitter package, carrying the share text, a space
        // and the app link.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText() + " " + AppContainer.getAppSettings().getAppLink());
        intent.setPackage(TWITTER_PACKAGE);
        startActivity(intent);
    }

    private void shareToFacebook() {
        if (isPackageInstalled(FACEBOOK_PACKAGE)) {
            // The feed dialog gets the share text as its description and the app link as its link;
            // the outcome goes to a FacebookShareListener bound to this activity.
            Bundle argsShared = new Bundle();
            String description = buildShareText();

            argsShared.putString("description", description);
            argsShared.putString("link", AppContainer.getAppSettings().getAppLink());

            facebook.dialog(this, "feed", argsShared, new FacebookShareListener(/* package local access */ this));
        } else {
            showShareError("msg-share-facebook-not-found");
        }
    }
}
