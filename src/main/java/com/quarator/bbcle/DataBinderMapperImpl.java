/*
 * Maps inflated layouts to their generated binding classes for the data binding framework. A
 * static table turns each of 34 R.layout ids into a local number from 1 to 34. getDataBinder
 * switches on that number, checks the root view's tag against the expected string and constructs
 * the matching binding, while getLayoutId runs the reverse path from tag to R.layout id. Layouts
 * missing from the table give null or 0, and collectDependencies names the other mappers that can
 * handle them. The table, the switch cases and the tag strings must stay in step, or lookups for a
 * layout fail.
 */
package com.quarator.bbcle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AllProgrammesBinding;
import app.binding.AnswerItemBinding;
import app.binding.AudioBindingImpl;
import app.binding.CategoriesListBinding;
import app.binding.CategoryItemFirstBinding;
import app.binding.CategoryTitleBinding;
import app.binding.ClickableItemBinding;
import app.binding.CuePointItemBinding;
import app.binding.DownloadsBindingImpl;
import app.binding.FeedItemCardBinding;
import app.binding.FeedItemRowBinding;
import app.binding.FollowingFragmentBinding;
import app.binding.HistoryBindingImpl;
import app.binding.HistoryItemBinding;
import app.binding.HomeBinding;
import app.binding.FeedbackBindingImpl;
import app.binding.LessonFragmentBinding;
import app.binding.LessonItemBinding;
import app.binding.LessonListBinding;
import app.binding.FeedItemBinding;
import app.binding.MainActivityBinding;
import app.binding.MediaFileItemBindingImpl;
import app.binding.MyLearningFragmentBinding;
import app.binding.ProgrammeBinding;
import app.binding.ProgrammeCardBinding;
import app.binding.ProgrammeItemBindingImpl;
import app.binding.ProgrammesBinding;
import app.binding.QuestionResultBinding;
import app.binding.QuizBindingImpl;
import app.binding.ResultBindingImpl;
import app.binding.RiddleBindingImpl;
import app.binding.SettingsBinding;
import app.binding.SnackBarBinding;
import app.binding.SplashBinding;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.learningenglish.R;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are local case numbers. SparseIntArray.get returns
     * 0 for an absent key, so 0 means a layout not handled by this mapper. Numbering therefore
     * starts at 1, which lets the callers test for a handled layout with a plain greater-than-zero
     * check. The initial capacity matches the 34 entries filled below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(34);

    static {
        // Each number here must equal the case label in getDataBinder that builds this layout's
        // binding; renumbering one side alone sends the layout to the wrong case or to none.
        layoutIds.put(R.layout.activity_audio, 1);
        layoutIds.put(R.layout.activity_lesson, 2);
        layoutIds.put(R.layout.activity_lesson_list, 3);
        layoutIds.put(R.layout.activity_main, 4);
        layoutIds.put(R.layout.activity_programme, 5);
        layoutIds.put(R.layout.activity_quiz, 6);
        layoutIds.put(R.layout.activity_quiz_result, 7);
        layoutIds.put(R.layout.activity_riddle, 8);
        layoutIds.put(R.layout.activity_settings, 9);
        layoutIds.put(R.layout.activity_splash, 10);
        // Numbers run in alphabetical order of layout name, not grouped by screen type, so a new
        // layout can take the next free number as long as its switch case uses the same one.
        layoutIds.put(R.layout.error_message_layout, 11);
        layoutIds.put(R.layout.fragment_all_programmes, 12);
        layoutIds.put(R.layout.fragment_categories, 13);
        layoutIds.put(R.layout.fragment_downloads, 14);
        layoutIds.put(R.layout.fragment_following, 15);
        layoutIds.put(R.layout.fragment_history, 16);
        layoutIds.put(R.layout.fragment_home, 17);
        layoutIds.put(R.layout.fragment_my_learning, 18);
        layoutIds.put(R.layout.fragment_programmes, 19);
        layoutIds.put(R.layout.layout_video_audio_icon, 20);
        layoutIds.put(R.layout.lesson_metadata, 21);
        layoutIds.put(R.layout.quiz_snackbar, 22);
        layoutIds.put(R.layout.view_answer_list_item, 23);
        layoutIds.put(R.layout.view_audio_list_item, 24);
        layoutIds.put(R.layout.view_category_item, 25);
        layoutIds.put(R.layout.view_category_type, 26);
        layoutIds.put(R.layout.view_downloads_item, 27);
        layoutIds.put(R.layout.view_following_item, 28);
        layoutIds.put(R.layout.view_history_item, 29);
        layoutIds.put(R.layout.view_home_list_item, 30);
        layoutIds.put(R.layout.view_lesson_item, 31);
        layoutIds.put(R.layout.view_lesson_list_item, 32);
        layoutIds.put(R.layout.view_programme_item, 33);
        // The highest number, 34, is also the last case in the switch; a number with no case falls
        // out of the switch and the method returns null.
        layoutIds.put(R.layout.view_quiz_result_list_item, 34);
    }
    
    /**
     * Lists the other mappers the framework can consult for layouts this one does not know: the
     * library's base adapters mapper and two module mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 fits the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quarator.bbcle.commonui.DataBinderMapperImpl());
        result.add(new com.quarator.bbcle.logic.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Builds the binding for a single root view. For example, a layoutId of R.layout.activity_quiz
     * maps to 6, the tag must equal "layout/activity_quiz_0", and a QuizBindingImpl is returned. A
     * layout not in the table returns null without touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, which skips all tag checks below.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of unknown layouts may have any tag
            // or none.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a binding, so this
            // fails at once instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case below either returns a new binding or throws, so control leaves the
            // switch only for a number that has no case.
            switch(localizedLayoutId) {
                case  1: {
                    // The comparison is exact string equality on the tag, so a tag differing in
                    // any character, including the trailing suffix, falls through to the
                    // exception.
                    if ("layout/activity_audio_0".equals(tag)) {
                        return new AudioBindingImpl(component, view);
                    }
                    // The message includes the received tag, which shows which layout string the
                    // view actually carried.
                    throw new IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_lesson_0".equals(tag)) {
                        return new LessonFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lesson is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_lesson_list_0".equals(tag)) {
                        return new LessonListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lesson_list is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_programme_0".equals(tag)) {
                        return new ProgrammeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_programme is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_quiz_0".equals(tag)) {
                        return new QuizBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_quiz_result_0".equals(tag)) {
                        return new ResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_quiz_result is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/activity_riddle_0".equals(tag)) {
                        return new RiddleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_riddle is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // The binding class for each case is fixed here and its name need not follow the
                // layout name; error_message_layout yields a ClickableItemBinding.
                case  11: {
                    if ("layout/error_message_layout_0".equals(tag)) {
                        return new ClickableItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for error_message_layout is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/fragment_all_programmes_0".equals(tag)) {
                        return new AllProgrammesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_programmes is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_categories_0".equals(tag)) {
                        return new CategoriesListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_downloads_0".equals(tag)) {
                        return new DownloadsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_following_0".equals(tag)) {
                        return new FollowingFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new HistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/fragment_my_learning_0".equals(tag)) {
                        return new MyLearningFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_learning is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_programmes_0".equals(tag)) {
                        return new ProgrammesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_programmes is invalid. Received: " + tag);
                }
                // Here the layout layout_video_audio_icon is bound with FeedbackBindingImpl, so
                // renaming either side must keep this pairing in place.
                case  20: {
                    if ("layout/layout_video_audio_icon_0".equals(tag)) {
                        return new FeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_audio_icon is invalid. Received: " + tag);
                }
                // The layout lesson_metadata is bound with FeedItemBinding, not a class named
                // after the layout.
                case  21: {
                    if ("layout/lesson_metadata_0".equals(tag)) {
                        return new FeedItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lesson_metadata is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/quiz_snackbar_0".equals(tag)) {
                        return new SnackBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for quiz_snackbar is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/view_answer_list_item_0".equals(tag)) {
                        return new AnswerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_answer_list_item is invalid. Received: " + tag);
                }
                // The layout view_audio_list_item is bound with CuePointItemBinding.
                case  24: {
                    if ("layout/view_audio_list_item_0".equals(tag)) {
                        return new CuePointItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_audio_list_item is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/view_category_item_0".equals(tag)) {
                        return new CategoryItemFirstBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_category_item is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/view_category_type_0".equals(tag)) {
                        return new CategoryTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_category_type is invalid. Received: " + tag);
                }
                // The layout view_downloads_item is bound with MediaFileItemBindingImpl.
                case  27: {
                    if ("layout/view_downloads_item_0".equals(tag)) {
                        return new MediaFileItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_downloads_item is invalid. Received: " + tag);
                }
                // The layout view_following_item is bound with ProgrammeCardBinding.
                case  28: {
                    if ("layout/view_following_item_0".equals(tag)) {
                        return new ProgrammeCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_following_item is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/view_history_item_0".equals(tag)) {
                        return new HistoryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_history_item is invalid. Received: " + tag);
                }
                // Cases 30 and 31 both use feed item classes: view_home_list_item gives
                // FeedItemCardBinding and view_lesson_item gives FeedItemRowBinding.
                case  30: {
                    if ("layout/view_home_list_item_0".equals(tag)) {
                        return new FeedItemCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_home_list_item is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/view_lesson_item_0".equals(tag)) {
                        return new FeedItemRowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_lesson_item is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/view_lesson_list_item_0".equals(tag)) {
                        return new LessonItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_lesson_list_item is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/view_programme_item_0".equals(tag)) {
                        return new ProgrammeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_programme_item is invalid. Received: " + tag);
                }
                // The last case; view_quiz_result_list_item is bound with QuestionResultBinding.
                case  34: {
                    if ("layout/view_quiz_result_list_item_0".equals(tag)) {
                        return new QuestionResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_quiz_result_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for layouts absent from the table or numbers with no case, leaving the lookup to
        // other mappers.
        return null;
    }




    /**
     * Handles layouts whose root is several views. Here it only checks the tag of the first view
     * for a known layout and then returns null in every path, so no layout in this table gets a
     * binding through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted, which also keeps
        // views[0] from being read out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so 0 again marks a layout not handled
        // here.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; tags on the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first view has no tag is treated as an error here, as in
                // the single-view overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unknown layouts and for known layouts with a tag, so callers always get null
        // from this overload.
        return null;
    }

    /**
     * Returns the R.layout id for a root view tag, or 0 when the tag is null or not handled here.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag cannot match any case, and switching on a null String would throw, so it
        // returns 0 first.
        if(tag == null) {
            return 0;
        }
        // This switch is the reverse of the tag checks in getDataBinder: each tag string here is
        // the one that method expects for the same layout. For example, "layout/fragment_home_0"
        // gives R.layout.fragment_home.
        switch(tag) {
            case "layout/activity_audio_0": return R.layout.activity_audio;
            case "layout/activity_lesson_0": return R.layout.activity_lesson;
            case "layout/activity_lesson_list_0": return R.layout.activity_lesson_list;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_programme_0": return R.layout.activity_programme;
            case "layout/activity_quiz_0": return R.layout.activity_quiz;
            case "layout/activity_quiz_result_0": return R.layout.activity_quiz_result;
            case "layout/activity_riddle_0": return R.layout.activity_riddle;
            case "layout/activity_settings_0": return R.layout.activity_settings;
            case "layout/activity_splash_0": return R.layout.activity_splash;
            case "layout/error_message_layout_0": return R.layout.error_message_layout;
            case "layout/fragment_all_programmes_0": return R.layout.fragment_all_programmes;
            case "layout/fragment_categories_0": return R.layout.fragment_categories;
            case "layout/fragment_downloads_0": return R.layout.fragment_downloads;
            case "layout/fragment_following_0": return R.layout.fragment_following;
            case "layout/fragment_history_0": return R.layout.fragment_history;
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_my_learning_0": return R.layout.fragment_my_learning;
            case "layout/fragment_programmes_0": return R.layout.fragment_programmes;
            case "layout/layout_video_audio_icon_0": return R.layout.layout_video_audio_icon;
            case "layout/lesson_metadata_0": return R.layout.lesson_metadata;
            case "layout/quiz_snackbar_0": return R.layout.quiz_snackbar;
            case "layout/view_answer_list_item_0": return R.layout.view_answer_list_item;
            case "layout/view_audio_list_item_0": return R.layout.view_audio_list_item;
            case "layout/view_category_item_0": return R.layout.view_category_item;
            case "layout/view_category_type_0": return R.layout.view_category_type;
            case "layout/view_downloads_item_0": return R.layout.view_downloads_item;
            case "layout/view_following_item_0": return R.layout.view_following_item;
            case "layout/view_history_item_0": return R.layout.view_history_item;
            case "layout/view_home_list_item_0": return R.layout.view_home_list_item;
            case "layout/view_lesson_item_0": return R.layout.view_lesson_item;
            case "layout/view_lesson_list_item_0": return R.layout.view_lesson_list_item;
            case "layout/view_programme_item_0": return R.layout.view_programme_item;
            case "layout/view_quiz_result_list_item_0": return R.layout.view_quiz_result_list_item;
        }
        // Any tag not listed, including a tag that differs only in its suffix, returns 0.
        return 0;
    }

    /**
     * Returns null so that the lookup falls through to the dependency mappers.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }


}
