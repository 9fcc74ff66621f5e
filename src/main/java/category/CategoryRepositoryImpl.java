package category;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import app.category.data.CategoryDataSource;
import ff.o_2;

import java.util.List;

public class CategoryRepositoryImpl implements CategoryRepository {

    private final CategoryDataSource contentRepository;

    public CategoryRepositoryImpl(CategoryDataSource contentRepository) {
        this.contentRepository = contentRepository;
    }

    @Override
    public o_2<List<Category>> getCategories() {
        // Adds only the H and x calls to the data source's result. Keep them in this order.
        return contentRepository.getCategories()
                .H(bg.a_2.c())
                .x(hf.a_2.a());
    }
}
