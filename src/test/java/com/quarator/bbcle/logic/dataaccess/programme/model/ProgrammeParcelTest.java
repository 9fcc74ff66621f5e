/*
 * Round-trips a programme through an Android Parcel the same way it travels as an intent extra,
 * using the wrapper that Parceler generates. The test then checks what must survive the trip: the
 * id, the programme URL derived from the category, a Boolean that was never set, and object
 * identity. The same lesson appears twice, and both the programme and the lesson refer to the
 * category, so the graph read back must keep one object for each.
 */
package com.quarator.bbcle.logic.dataaccess.programme.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgrammeParcelTest {

    @Test
    public void programmeExtraKeepsItsCategoryAndLessons() {
        Category category = new Category();
        category.setId("grammar");
        category.setTitle("Grammar");
        // The URL is set through the public field. The programme URL expected below starts with
        // it.
        category.url = "https://www.media.example/learningenglish/grammar";
        FeedItem lesson = new FeedItem();
        lesson.setCategory(category);
        Programme programme = new Programme();
        programme.setId("6-minute-grammar");
        programme.setCategory(category);
        programme.setFeedItems(Arrays.asList(lesson, lesson));

        // as the navigators put EXTRA_PROGRAMME and ProgrammeActivity reads it back
        Parcelable wrapped = Parcels.wrap(programme);
        Parcel parcel = Parcel.obtain();
        wrapped.writeToParcel(parcel, 0);
        // Writing moved the position to the end of the data, so it is rewound to 0 for the creator
        // to read from the start.
        parcel.setDataPosition(0);
        Programme read = Parcels.unwrap(Programme$$Parcelable.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        assertEquals("6-minute-grammar", read.getId());
        // The programme URL was never set. The expected value is the category URL, a slash, and
        // the id with its hyphens turned to underscores, so it is built from the id and category
        // that were read back.
        assertEquals("https://www.media.example/learningenglish/grammar/6_minute_grammar", read.getProgrammeUrl());
        // The daily-lesson flag was never set, so it must come back null and not false.
        assertNull(read.getCategory().getIsDailyLesson());
        // one instance written once comes back as one instance
        assertSame(read.getFeedItems().get(0), read.getFeedItems().get(1));
        assertSame(read.getCategory(), read.getFeedItems().get(0).getCategory());
    }
}
