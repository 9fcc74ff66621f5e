/*
 * Assigns a dialog factory into the activity's package-private field, which is why this class
 * shares its package.
 */
package com.quarator.bbcle.ui.lesson.view;

import dialog.DialogFactory;

public final class LessonActivityInjector {

	public static void injectDialogFactory(LessonActivity fragment, DialogFactory dialogFactory) {
		fragment.dialogs = dialogFactory;
	}
}
