/*
 * Shows the settings preference screen and wires each preference key to an action: showing another
 * screen through the host, launching an external intent, or confirming and sending a logout or
 * disable-account request. onAttach captures the host, an analytics instance and a shared
 * parameter bundle. Later, onViewCreated binds the click listeners, after onCreatePreferences has
 * loaded the preference XML. Several handlers log an analytics event with that bundle before
 * acting. Replies are handled by LogoutCallback and DisableAccountCallback, and the latter reads
 * this fragment's disableProgress field.
 */
package app.settings;

import io.reactivex.disposables.CompositeDisposable;
import app.account.DeleteAccountFragment;
import app.api.AuthApi;
import app.blocked.BlockedUsersFragment;
import app.core.AppGraph;
import app.dialogs.ProgressDialogs;
import app.contact.ContactUsFragment;
import navigation.SettingsHost;
import app.mute.MutedUserFragment;
import app.network.ApiClient;
import app.password.ChangePasswordFragment;
import app.posts.PostListFragment;
import app.resources2.ColorRes;
import app.resources2.StringRes;
import app.resources2.XmlRes;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.sylera.raf.ui.webview.WebViewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Set in onAttach only when the context implements SettingsHost, and cleared in onDetach; the
     * handlers that show another screen call it without a null check, so they need an activity
     * that implements SettingsHost.
     */
    private SettingsHost host;
    private AuthApi preferenceStore;
    private CompositeDisposable tokenStore;
    /**
     * Created in onAttach and read by each click handler that logs an event.
     */
    private FirebaseAnalytics analytics;
    /**
     * Carries the user id and username read at attach time and is reused for every logged event.
     */
    private Bundle analyticsParams;
    /**
     * Package-private so DisableAccountCallback can reach it; it holds the dialog from the most
     * recent disable request and stays null until the first one.
     */
    ProgressDialog disableProgress;

    /**
     * The intent is built from getActivity() before the null check, but it is only started when
     * getActivity() is non-null. True is returned either way.
     */
    private boolean openPrivacy(Preference preference) {
        Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
        // The title and url extras carry the page heading and address, both taken from string
        // resources.
        intent.putExtra("title", getString(StringRes.privacy_title));
        intent.putExtra("url", getString(StringRes.privacy_url));
        if (this.getActivity() != null) {
            this.getActivity().startActivity(intent);
        }
        return true;
    }

    private boolean openStoreRating(Preference preference) {
        try {
            // The market: URI is tried first; if no activity handles it, startActivity throws
            // ActivityNotFoundException and the https store page for the same package id is opened
            // instead.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + requireActivity().getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())));
        }
        return true;
    }

    private boolean shareApp(String text, Preference preference) {

        // The share text is resolved once in bindShare and passed in here.
        analytics.logEvent("settings_share_raf_click", analyticsParams);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sample");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows a picker on every share, even if the user has set a default app for
        // ACTION_SEND.
        startActivity(Intent.createChooser(intent, getString(StringRes.share_chooser_title)));

        return true;
    }

    /**
     * Works like openPrivacy but with the terms title and URL resources; the intent is started
     * only while an activity is present, and the click counts as handled either way.
     */
    private boolean openTerms(Preference preference) {
        Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
        intent.putExtra("title", getString(StringRes.terms_title));
        intent.putExtra("url", getString(StringRes.terms_url));
        if (this.getActivity() != null) {
            this.getActivity().startActivity(intent);
        }
        return true;
    }

    /**
     * The fragment always starts with an empty, non-null Bundle passed to setArguments.
     */
    public static SettingsFragment newInstance() {

        // onAttach writes the screen title into this bundle through requireArguments, which throws
        // if no arguments were set, so attaching a fragment not made by this factory would fail.
        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each bind method looks its key up in the loaded preference XML and attaches a listener only
     * if it finds one, so a key missing from the XML leaves that row without an action and raises
     * no error.
     */
    private void bindBlockedUsers() {
        Preference blockedUsers = findPreference("blocked_user");
        if (blockedUsers != null) blockedUsers.setOnPreferenceClickListener(this::openBlockedUsers);
    }

    private void bindChangePassword() {
        Preference changePassword = findPreference("change_password");
        if (changePassword != null) changePassword.setOnPreferenceClickListener(this::openChangePassword);
    }

    private void bindContactUs() {
        Preference contact = findPreference("contact_us");
        if (contact != null) contact.setOnPreferenceClickListener(this::openContactUs);
    }

    private void bindDeleteAccount() {
        Preference deleteAccount = findPreference("delete_account");
        if (deleteAccount != null) deleteAccount.setOnPreferenceClickListener(this::openDeleteAccount);
    }

    private void bindDisableAccount() {
        Preference disableAccount = findPreference("disable_account");
        if (disableAccount != null) disableAccount.setOnPreferenceClickListener(this::confirmDisableAccount);
    }

    private void bindFollowInstagram() {
        // The same URL is used twice: as the data of an intent limited to one app package, and as
        // the fallback passed to openInstagram.
        Uri uri = Uri.parse("http://instagram.com/_u/demo_profile");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // With a package set, startActivity throws ActivityNotFoundException when that package is
        // not installed, and openInstagram uses that to switch to the fallback.
        intent.setPackage("com.instagram.android");
        Preference instagram = findPreference("follow_us_instagram");
        if (instagram != null) instagram.setOnPreferenceClickListener(preference ->
                openInstagram(intent, "http://instagram.com/_u/demo_profile", preference));
    }

    private void bindLikedPosts() {
        Preference likedPosts = findPreference("liked_posts");
        if (likedPosts != null) likedPosts.setOnPreferenceClickListener(this::openLikedPosts);
    }

    private void bindLogout() {
        Preference logout = findPreference("logout");
        if (logout != null) logout.setOnPreferenceClickListener(this::confirmLogout);
    }

    private void bindMutedUsers() {
        Preference mutedUsers = findPreference("muted_users");
        if (mutedUsers != null) mutedUsers.setOnPreferenceClickListener(this::openMutedUsers);
    }

    private void bindPrivacy() {
        Preference privacy = findPreference("privacy");
        if (privacy != null) privacy.setOnPreferenceClickListener(this::openPrivacy);
    }

    private void bindRateUs() {
        Preference rateUs = findPreference("rate_us");
        if (rateUs != null) rateUs.setOnPreferenceClickListener(preference -> openStoreRating(preference));
    }

    private void bindShare() {
        // Resolved once while the fragment is attached and captured by the listener, so the
        // message is not re-read on each click.
        String shareMessage = getString(StringRes.share_message);
        Preference share = findPreference("share");
        if (share != null) share.setOnPreferenceClickListener(preference -> shareApp(shareMessage, preference));
    }

    private void bindTerms() {
        Preference terms = findPreference("terms");
        if (terms != null) terms.setOnPreferenceClickListener(this::openTerms);
    }

    /**
     * Returning true tells the preference framework that the click was handled.
     */
    private boolean openBlockedUsers(Preference p) {
        host.showFragment(BlockedUsersFragment.newInstance());
        return true;
    }

    private boolean openChangePassword(Preference p) {

        analytics.logEvent("settings_change_password_click", analyticsParams);

        host.showFragment(ChangePasswordFragment.newInstance());
        return true;
    }

    private boolean openContactUs(Preference p) {
        host.showFragment(ContactUsFragment.newInstance());
        return true;
    }

    private boolean openDeleteAccount(Preference p) {

        analytics.logEvent("settings_delete_account_click", analyticsParams);

        host.showFragment(DeleteAccountFragment.newInstance());
        return true;
    }

    private boolean confirmDisableAccount(Preference p) {

        // The event is logged on the first tap, before the user confirms, so it counts dialog
        // openings rather than completed disables.
        analytics.logEvent("settings_disable_account_click", analyticsParams);

        // self refers to the fragment inside the button lambdas; the positive button starts the
        // request, and the negative one only closes the dialog.
        SettingsFragment self = this;
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(StringRes.disable_account_title))
                .setMessage(getString(StringRes.disable_account_message))
                .setPositiveButton(getString(StringRes.disable_account_confirm),  (d, o) -> self.disableAccount(d, o))
                .setNegativeButton(getString(StringRes.cancel),  (d, o) -> dismissDisableDialog(d, o))
                .show();
        return true;
    }

    /**
     * Sends the current Firebase token. DisableAccountCallback logs out locally once a response
     * arrives, and closes disableProgress if none does.
     */
    private void disableAccount(DialogInterface d, int which) {
        // Stored in the field rather than a local because DisableAccountCallback reads
        // fragment.disableProgress.
        disableProgress = ProgressDialogs.show(requireContext(), 0);
        // enqueue returns at once; the outcome is handled only in DisableAccountCallback.
        ApiClient.getUserService().disableAccount(AppGraph.getInstance().getFirebaseToken()).enqueue(new DisableAccountCallback(this));
    }

    private static void dismissDisableDialog(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * Tries the package-limited intent built in bindFollowInstagram; if no matching app is
     * installed, it opens fallbackUrl with a plain VIEW intent that any handler of the URL can
     * take.
     */
    private boolean openInstagram(Intent intent, String fallbackUrl, Preference preference) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl)));
        }
        return true;
    }

    private boolean openLikedPosts(Preference p) {
        host.showFragment(PostListFragment.newInstance("liked"));
        return true;
    }

    private void performLogout(DialogInterface d, int which) {
        // Unlike disableProgress, the dialog returned here is not kept. LogoutCallback calls
        // logout on both success and failure, so the local session ends even when the server
        // cannot be reached.
        ProgressDialogs.show(requireContext(), 0);
        Map<String, String> params = new HashMap<>();
        // The token is sent in a map under the key firebase_token, whereas disableAccount passes
        // the bare token.
        params.put("firebase_token", AppGraph.getInstance().getFirebaseToken());
        ApiClient.getUserService().logout(params).enqueue(new LogoutCallback(this));
    }

    private static void dismissLogoutDialog(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * Unlike the disable flow, this logs no analytics event, and the dialog has a message but no
     * title.
     */
    private boolean confirmLogout(Preference p) {
        SettingsFragment self = this;
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(StringRes.logout_message))
                .setPositiveButton(getString(StringRes.logout_confirm),  (d, o) -> self.performLogout(d, o))
                .setNegativeButton(getString(StringRes.cancel),  (d, o) -> dismissLogoutDialog(d, o))
                .show();
        return true;
    }

    private boolean openMutedUsers(Preference p) {
        host.showFragment(MutedUserFragment.newInstance());
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Loads the preference rows from XML. findPreference in the bind methods only finds keys
        // declared there, and this runs during onCreate, before onViewCreated binds the listeners.
        setPreferencesFromResource(XmlRes.settings, rootKey);
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach and depends on the non-null bundle set in newInstance.
        requireArguments().putString("title", getString(StringRes.settings_title));
        super.onAttach(context);
        // A context that does not implement SettingsHost leaves host null.
        if (context instanceof SettingsHost) {
            this.host = (SettingsHost) context;
        }
        analytics = FirebaseAnalytics.getInstance(context);

        analyticsParams = new Bundle();
        // User id and username are read once here; later changes in AppGraph are not reflected
        // until the fragment is attached again.
        analyticsParams.putInt(FirebaseAnalytics.Param.ITEM_ID, AppGraph.getInstance().getUserId());
        analyticsParams.putString(FirebaseAnalytics.Param.ITEM_NAME, AppGraph.getInstance().getUsername());

    }

    /**
     * A new CompositeDisposable is made on each creation. It is disposed in onDestroy and
     * dereferenced in onDetach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tokenStore = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The root view comes from the superclass; only its background color is changed here.
        root.setBackgroundColor(ContextCompat.getColor(root.getContext(), ColorRes.background));
        return root;
    }

    /**
     * Only disposes the registrar here. onDetach clears the reference afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.tokenStore != null) {
            this.tokenStore.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference taken in onAttach; a later attach to a SettingsHost sets
        // it again.
        if (this.host != null) {
            this.host = null;
        }
        if (this.tokenStore != null) {
            this.tokenStore = null;
        }
        if (this.preferenceStore != null) {
            this.preferenceStore = null;
        }
    }

    /**
     * Returns a fixed screen name, independent of the title stored in the arguments.
     */
    public String getScreenName(){
        return "SettingsScreen";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A divider height of zero hides the lines between preference rows.
        setDividerHeight(0);
        // The bind calls share no state beyond the fields set in onAttach, so their order does not
        // matter. Each only touches its own key, and all of them run after onCreatePreferences has
        // loaded the XML.
        bindShare();
        bindChangePassword();
        bindMutedUsers();
        bindBlockedUsers();
        bindContactUs();
        bindPrivacy();
        bindTerms();
        bindLogout();
        bindDisableAccount();
        bindDeleteAccount();
        bindFollowInstagram();
        bindRateUs();
        bindLikedPosts();
    }
}
