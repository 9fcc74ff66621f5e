/*
 * Holds the shared player services, and on each attachToViewGroup call builds one window. It
 * registers the extra plugin factories on a clone of the plugin registry, creates the view inside
 * the given group, then passes the view, the services and that registry to the presenter factory.
 * The type parameter ties the two factories together, so the view type the view factory returns is
 * the one the presenter factory receives. Calling attachToViewGroup again builds another view and
 * another set of presenters.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

import java.util.Collection;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

/**
 * Builds a playout window when it is attached: the view from the view factory and its presenters
 * from the presenter factory. Plugin factories given on attach are added to a copy of the shared
 * plugin registry, for this window only.
 */
public final class PlayoutWindowComposer<T> implements PlayoutWindow {

    /**
     * Supplies the window view; for example, AndroidPlayoutWindow.ViewFactory adds the new view to
     * the parent so that it fills the parent.
     */
    public interface ViewFactory<T> {
        /** Creates the window view inside the parent and returns it. */
        T createView(ViewGroup parent);
    }

    /**
     * Builds a window's presenters from its view, the shared services and that window's plugin
     * registry. Each presenter is an AttachmentDetachmentListener.
     */
    public interface PresenterFactory<T> {
        Collection<AttachmentDetachmentListener> createPresenters(T playoutWindow,
                                                                  SMPCommandable smpCommandable,
                                                                  SMPObservable smpObservable,
                                                                  CanManageAudioVolume canManageAudioVolume,
                                                                  CanManageSurfaces canManageSurfaces,
                                                                  PluginRegistry pluginRegistry,
                                                                  AndroidUINavigationController controller,
                                                                  ArtworkFetcher artworkFetcher,
                                                                  UiConfigOptionsFactory uiConfigFactory,
                                                                  VolumeControlScene volumeControlScene,
                                                                  Accessibility accessibility,
                                                                  MediaLayer mediaLayer);
    }

    /**
     * Each field is set once in the constructor and shared by every window this composer builds.
     */
    private final ViewFactory<T> viewFactory;
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private final CanManageSurfaces canManageSurfaces;
    private final PluginRegistry pluginRegistry;
    private final CanManageAudioVolume canManageAudioVolume;
    private final PresenterFactory<T> presenterFactory;
    private final AndroidUINavigationController navigationController;
    private final ArtworkFetcher artworkFetcher;
    private final UiConfigOptionsFactory uiConfigOptionsFactory;
    private final VolumeControlScene volumeControlScene;
    private final Accessibility accessibility;
    private final MediaLayer mediaLayer;

    public PlayoutWindowComposer(ViewFactory<T> viewFactory,
                                 SMPCommandable smpCommandable,
                                 SMPObservable smpObservable,
                                 CanManageSurfaces canManageSurfaces,
                                 PluginRegistry pluginRegistry,
                                 CanManageAudioVolume canManageAudioVolume,
                                 PresenterFactory<T> presenterFactory,
                                 AndroidUINavigationController navigationController,
                                 ArtworkFetcher artworkFetcher,
                                 UiConfigOptionsFactory uiConfigOptionsFactory,
                                 VolumeControlScene volumeControlScene,
                                 Accessibility accessibility,
                                 MediaLayer mediaLayer) {
        this.viewFactory = viewFactory;
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.canManageSurfaces = canManageSurfaces;
        this.pluginRegistry = pluginRegistry;
        this.canManageAudioVolume = canManageAudioVolume;
        this.presenterFactory = presenterFactory;
        this.navigationController = navigationController;
        this.artworkFetcher = artworkFetcher;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
        this.volumeControlScene = volumeControlScene;
        this.accessibility = accessibility;
        this.mediaLayer = mediaLayer;
    }

    @Override
    public void attachToViewGroup(ViewGroup viewGroup, PluginFactory... pluginFactories) {
        // Factories are registered on the registry returned by clone(), never on pluginRegistry
        // itself, so the extra plugins reach only this window's presenters. With no factories
        // given, the clone is passed on without registrations.
        PluginRegistry windowPlugins = pluginRegistry.clone();
        for (PluginFactory pluginFactory : pluginFactories) {
            windowPlugins.register(pluginFactory);
        }
        // The view is created before the presenters because they receive it. Plugins are
        // registered before that, so the presenters get a registry that already holds the extra
        // factories.
        T view = viewFactory.createView(viewGroup);
        // Arguments follow the PresenterFactory parameter order, which puts canManageAudioVolume
        // before canManageSurfaces, unlike this class's constructor. Keep the two lists in step
        // when adding a parameter, since same-typed swaps would still compile.
        presenterFactory.createPresenters(view, smpCommandable, smpObservable, canManageAudioVolume, canManageSurfaces,
                windowPlugins, navigationController, artworkFetcher, uiConfigOptionsFactory, volumeControlScene,
                accessibility, mediaLayer);
    }
}
