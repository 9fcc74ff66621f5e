/*
 * Abstract data-binding base for the categories screen, holding the CategoriesViewModel that a
 * concrete layout binding reads when it rebinds.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

public abstract class CategoriesBinding extends ViewDataBinding {

    protected CategoriesViewModel viewModel;

    protected CategoriesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
