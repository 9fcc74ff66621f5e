package app.allprogrammes;

/**
 * The all-programmes page as its view model sees it; implemented by AllProgrammesFragment.
 */
public interface AllProgrammesView {
}
