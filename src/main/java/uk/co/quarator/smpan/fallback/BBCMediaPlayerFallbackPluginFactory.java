/*
 * Builds the playout-window plugin that prompts for the media player app when content cannot be
 * played. Each initialisePlugin call adds a new prompt view to the top view layer and gathers its
 * collaborators through the inner Model. It then hands both to a new MediaPlayerPromptPresenter,
 * together with the factory's fallback action and statistics provider. The two static constructors
 * differ only in the action: one builds a launcher from a context, the other takes an action from
 * the caller.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

public final class BBCMediaPlayerFallbackPluginFactory implements PlayoutWindow.PluginFactory {

    private final NoPlayableContentFallbackAction action;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    /**
     * The default action is an AndroidBBCMediaPlayerLauncher built from the given context.
     */
    public static BBCMediaPlayerFallbackPluginFactory createPluginFactory(
            Context context,
            UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new BBCMediaPlayerFallbackPluginFactory(
                new AndroidBBCMediaPlayerLauncher(context),
                userInteractionStatisticsProvider);
    }

    /**
     * Lets the caller supply the action that runs when the media player is installed but the
     * content is not playable.
     */
    public static BBCMediaPlayerFallbackPluginFactory createPluginFactoryWithCustomLaunchAction(
            NoPlayableContentFallbackAction action,
            UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new BBCMediaPlayerFallbackPluginFactory(action, userInteractionStatisticsProvider);
    }

    private BBCMediaPlayerFallbackPluginFactory(
            NoPlayableContentFallbackAction action,
            UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.action = action;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    @Override
    public PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext context) {
        // The view is created and attached before the model is built, and both use the same
        // activity context taken from the top view layer.
        CustomViewMediaPlayerPromptView promptView = createAndPrepareView(context);
        return buildPresenter(promptView, new Model().build(context));
    }

    private MediaPlayerPromptPresenter buildPresenter(CustomViewMediaPlayerPromptView promptView, Model model) {
        PromptViewModel promptViewModel = model.getPromptViewModel();
        MarketPlace marketPlace = model.getMarketPlace();
        MediaPlayerDetectionHelper mediaHelper = model.getMediaPlayerDetectionHelper();
        SMPCommandable smpCommandable = model.getSmpCommandable();
        SMPObservable smpObservable = model.getSmpObservable();
        MediaPlayerPromptStats stats = model.getStats();
        return new MediaPlayerPromptPresenter(promptView, promptViewModel, marketPlace, mediaHelper, smpCommandable, smpObservable, action, stats);
    }

    private CustomViewMediaPlayerPromptView createAndPrepareView(PluginInitialisationContext context) {
        // The view is built with the top layer's own context rather than the plugin context, so it
        // matches the hierarchy it is added to.
        CustomViewMediaPlayerPromptView promptView = new CustomViewMediaPlayerPromptView(getActivityContext(context));
        // Because the view is added here, every initialisePlugin call leaves one more prompt view
        // in the top layer; each one starts hidden.
        getActivityRoot(context).addView(promptView);
        return promptView;
    }

    private Context getActivityContext(PluginInitialisationContext context) {
        return getActivityRoot(context).getContext();
    }

    private ViewGroup getActivityRoot(PluginInitialisationContext context) {
        return context.getViewLayers().top();
    }

    /**
     * The class is non-static so build can reach the outer factory's statistics provider and
     * getActivityContext; every getter returns null until build has run.
     */
    private class Model {

        private MarketPlace marketPlace;
        private MediaPlayerDetectionHelper mediaPlayerDetectionHelper;
        private PromptViewModel promptViewModel;
        private SMPCommandable smpCommandable;
        private SMPObservable smpObservable;
        private MediaPlayerPromptStats stats;

        /**
         * Reads the four prompt strings from resources through the activity context, passing them
         * in the title, message, defer, positive order the constructor takes.
         */
        private PromptViewModel createPromptViewModel(Context context) {
            String title = context.getString(R.string.fallback_prompt_title);
            String message = context.getString(R.string.fallback_prompt_message);
            String neutralText = context.getString(R.string.fallback_prompt_defer_action);
            String positiveText = context.getString(R.string.fallback_prompt_positive_action);
            return new PromptViewModel(title, message, neutralText, positiveText);
        }

        public Model build(PluginInitialisationContext context) {
            Context activityContext = getActivityContext(context);

            // The market place and detection helper are bound to the activity context, while the
            // commandable and observable come straight from the plugin context.
            marketPlace = new AndroidMarketPlace(activityContext);
            mediaPlayerDetectionHelper = new AndroidMediaPlayerDetectionHelper(activityContext);
            stats = new MediaPlayerUserInteractionStatsAdapter(userInteractionStatisticsProvider);

            smpCommandable = context.getSmpCommandable();
            smpObservable = context.getSmpObservable();
            promptViewModel = createPromptViewModel(activityContext);
            // Returns this so construction and building can be chained in initialisePlugin.
            return this;
        }

        public MarketPlace getMarketPlace() {
            return marketPlace;
        }

        public MediaPlayerDetectionHelper getMediaPlayerDetectionHelper() {
            return mediaPlayerDetectionHelper;
        }

        public PromptViewModel getPromptViewModel() {
            return promptViewModel;
        }

        public SMPCommandable getSmpCommandable() {
            return smpCommandable;
        }

        public SMPObservable getSmpObservable() {
            return smpObservable;
        }

        public MediaPlayerPromptStats getStats() {
            return stats;
        }
    }
}
