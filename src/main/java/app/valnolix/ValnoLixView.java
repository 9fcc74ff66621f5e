package app.valnolix;

/**
 * The all-programmes page as its view model sees it; implemented by ValnoLixFragment.
 */
public interface ValnoLixView {
}
