package categoriesui;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import app.base.BaseDataBindingFragment;
import app.binding.CategoriesBinding;
import categoryrepo.CategoryRepo;

import uk.co.quarator.learningenglish.R;

/**
 * Categories page of the programmes tab; the list is bound from CategoriesViewModel.
 */
public class CategoriesFragment extends BaseDataBindingFragment<CategoriesBinding, CategoriesViewModel> implements CategoryRepo {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }
}
