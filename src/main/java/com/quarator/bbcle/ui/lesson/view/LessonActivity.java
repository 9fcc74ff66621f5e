/*
 * Hosts the lesson screen. It sets up the toolbar, the player container and two tabs whose
 * selection renders the programme's lesson or transcript markup into a web view. It implements the
 * LessonView callbacks the view model calls: dialogs for unfollowing, offline, media,
 * notifications and downloads, a followed snackbar, and tab control. The dialog factory is
 * assigned from outside by LessonActivityInjector and must be set before any factory-backed dialog
 * is requested. Leaving through the up button or back stops the shared media player first.
 */
package com.quarator.bbcle.ui.lesson.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseToolbarActivity;
import app.binding.LessonActivityBinding;
import dialog.DialogFactory;
import lessonview.LessonView;
import markup.ArticleMarkup;
import app.player.SmpMediaPlayer;
import utils.ConnectivityChecker;
import font.FontUtils;
import snackbar.SnackbarUtils;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import uk.co.quarator.learningenglish.R;

public class LessonActivity extends BaseToolbarActivity<LessonActivityBinding, LessonViewModel> implements LessonView {

	/**
	 * Package-private so the injector in this package can assign it; null until injected.
	 */
	DialogFactory dialogs;

	@Override protected int getLayoutId() {
		return R.layout.activity_lesson;
	}

	/**
	 * Runs after the base onCreate so the binding and view model exist. setupTabLabels expects
	 * tabs at positions 0 and 1 to exist.
	 */
	private void initViews() {
		setupToolbar();
		checkConnectivity();
		setupAdapter();
		setupTabListener();
		setupTabLabels();
	}

	private void setupToolbar() {
		setSupportActionBar(getBinding().toolbar);
		setHomeAsUpEnabled(true);
	}

	private void checkConnectivity() {
		// Only warns with a snackbar; the screen still continues loading.
		if (!ConnectivityChecker.isConnected(this)) {
			String message = getString(R.string.offline_toast_message);
			SnackbarUtils.make(getBinding().coordinatorLayout, message).show();
		}
	}

	private void setupTabLabels() {
		getBinding().tabLayout.getTabAt(0).setContentDescription("Lesson Button");
		getBinding().tabLayout.getTabAt(1).setContentDescription("Transcript Button");
	}

	private void setupTabListener() {
		getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			// Position 0 reads the lesson markup and every other position the transcription
			// markup. Both dereference programme.get(), so the programme must be loaded by the
			// time a tab is selected.
			@Override public void onTabSelected(TabLayout.Tab tab) {

				String transcript;
				try {
					int  i = tab.getPosition();

					if (i == 0) {
						transcript = getViewModel().programme.get().getFeed().getLessonTab();
					} else {
						transcript = getViewModel().programme.get().getFeed().getTranscriptionTab();
					}

					// If markup conversion fails, the trace is printed and the web view is
					// cleared so the other tab's content is not shown.
					transcript = ArticleMarkup.toHtml(transcript);
					loadTranscript(transcript);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					loadTranscript("");
				} catch (IOException e) {
					e.printStackTrace();
					loadTranscript("");
				}
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) { }
			@Override public void onTabReselected(TabLayout.Tab tab) { }
		});
	}

	private void setupAdapter() {
		// Passes the overlay container, this activity and the current orientation so the view
		// model can place the player.
		getViewModel().setPlayerContainer(getBinding().overlayContainer, this, getResources().getConfiguration().orientation);
	}


	/**
	 * Going back through onBackPressed also stops the media player.
	 */
	private void onBackConfirmed(DialogInterface dialog, int which) {
		dialog.cancel();
		onBackPressed();
	}

	private void onUnfollowConfirmed(DialogInterface dialog, int which) {
		dialog.cancel();
		getViewModel().clearFollowed();
	}

	private static void onDialogCancelled(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	/**
	 * The lesson slug is read from the "EXTRA_LESSON" extra; a missing bundle or key leaves the
	 * view model's slug untouched.
	 */
	@Override protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		if (arguments != null) {
			String lessonSlug = arguments.getString("EXTRA_LESSON", null);
			if (lessonSlug != null) {
				getViewModel().setLessonSlug(lessonSlug);
			}
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// The up button stops the player itself and finishes directly rather than going through
		// onBackPressed.
		if (i == android.R.id.home) {
			SmpMediaPlayer.getInstance().stop();
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// Set on every resume, not just the first creation.
		getViewModel().showPlayerLoading.set(true);
	}

	/**
	 * Each title and button label is wrapped in a custom font. The positive button clears the
	 * followed state and the negative button only dismisses.
	 */
	@Override public void showUnfollowDialog(String programmeTitle) {
		ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.DialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		builder.setTitle(
				FontUtils.applyFont(getString(R.string.programme_unfollow_dialog_title, programmeTitle), "bbcreithsans_md.ttf", getApplicationContext()));
		builder.setPositiveButton(FontUtils.applyFont(getString(R.string.programme_unfollow_dialog_positive_button), "bbcreithsans_md.ttf", getApplicationContext()),
				(dialog, which) -> onUnfollowConfirmed(dialog, which));
		builder.setNegativeButton(FontUtils.applyFont(getString(R.string.cancel), "bbcreithsans_md.ttf", getApplicationContext()),
				(dialog, which) -> onDialogCancelled(dialog, which));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override public LifecycleOwner getLifecycleOwner() {
		return this;
	}

	@Override public void showOfflineDialog() {
		// Shown only when there is no connection. It cannot be cancelled, so its single button,
		// which leaves the screen, is the only way out.
		if (!ConnectivityChecker.isConnected(this)) {
			ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.DialogTheme);
			AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
			builder.setTitle(FontUtils.applyFont(getString(R.string.offline_no_internet), "bbcreithsans_bd.ttf", getApplicationContext()));
			builder.setMessage(FontUtils.applyFont(getString(R.string.offline_internet_connection), "bbcreithsans_md.ttf", getApplicationContext()));
			builder.setCancelable(false);
			builder.setPositiveButton(FontUtils.applyFont(getString(R.string.offline_back_to_home), "bbcreithsans_bd.ttf", getApplicationContext()),
					(dialog, which) -> onBackConfirmed(dialog, which));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	@Override public void showMediaDialog(MediaFile mediaFile, Runnable positiveAction) {
		// Needs the injected factory; the same holds for the notification and download dialogs.
		dialogs.createMediaDialog(this, mediaFile, positiveAction).show();
	}

	@Override public void showFollowedMessage(String title) {
		String message = getString(R.string.my_learning_following_followed_message, title);
		SnackbarUtils.make(getBinding().coordinatorLayout, message).show();
	}

	@Override public void loadTranscript(String data) {
		// Loads the HTML string as UTF-8 with no base URL and no history URL.
		getBinding().webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

	@Override public void showNotificationDialog() {
		dialogs.createNotificationDialog(this).show();
	}

	@Override public void showDownloadDialog() {
		dialogs.createDownloadDialog(this).show();
	}

	@Override public void selectTranscriptTab() {
		getBinding().tabLayout.selectTab(getBinding().tabLayout.getTabAt(1)); // To indicate transcript.
	}

	@Override public void onBackPressed() {
		SmpMediaPlayer.getInstance().stop();
		super.onBackPressed();
	}

	@Override public void hideTranscriptTab() {
		// Removes position 1, the tab whose selection loads the transcription markup.
		getBinding().tabLayout.removeTabAt(1);
	}
}
