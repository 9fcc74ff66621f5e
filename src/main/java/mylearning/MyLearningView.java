package mylearning;

/**
 * The my-learning tab as its view model's graph sees it; implemented by MyLearningFragment.
 */
public interface MyLearningView {
}
