package categoryrepo;

/**
 * The categories page as its view model sees it; implemented by CategoriesFragment.
 */
public interface CategoryRepo {
}
