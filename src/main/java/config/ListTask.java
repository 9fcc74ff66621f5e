package config;

import app.category.data.CategoryDataSource;
import app.task.Task;

import ff.o_2;
import ff.p_2;

import java.util.List;

/**
 * dependencies returns null. continueWithList ignores the category list and only hands back this
 * task.
 */
public class ListTask extends Task {

    private final CategoryDataSource repository;

    public ListTask(CategoryDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<Class> dependencies() {
        return null;
    }

    @Override
    public o_2<Task> run() {
        return repository.getCategories()
                .m(this::continueWithList);

    }

    private p_2 continueWithList(List list) throws Exception {

        return o_2.v(this);
    }
}
