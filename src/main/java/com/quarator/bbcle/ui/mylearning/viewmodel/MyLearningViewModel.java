/*
 * Holds the followed, lessons and progress sources for the my-learning screen; it stores them at
 * construction and defines no other members.
 */
package com.quarator.bbcle.ui.mylearning.viewmodel;

import lessons.LessonsSource;

import com.quarator.bbcle.commonui.base.BaseViewModel;

import contextual.ProgressSource;
import mylearning.FollowedSource;

public class MyLearningViewModel extends BaseViewModel {

    private final FollowedSource followedSource;
    private final LessonsSource lessonsSource;
    private final ProgressSource progressSource;

    /**
     * Does nothing beyond storing the sources, so building it starts no requests.
     */
    public MyLearningViewModel(FollowedSource followedSource,
                               LessonsSource lessonsSource,
                               ProgressSource progressSource) {
        this.followedSource = followedSource;
        this.lessonsSource = lessonsSource;
        this.progressSource = progressSource;
    }

}
