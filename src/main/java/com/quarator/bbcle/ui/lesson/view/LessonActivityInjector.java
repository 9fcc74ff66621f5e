package com.quarator.bbcle.ui.lesson.view;

import dialogs.DialogFactory;

public final class LessonActivityInjector {

	/**
	 * Sets the package-private field; call before any dialog method runs.
	 */
	public static void injectDialogs(LessonActivity fragment, DialogFactory dialogFactory) {
		fragment.dialogs = dialogFactory;
	}
}
