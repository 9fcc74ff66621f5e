/*
 * A Task that finishes when the category source emits a list, emitting itself in place of the
 * list.
 */
package config;

import app.category.data.CategoryDataSource;
import app.task.Task;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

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
    public Observable<Task> run() {
        return repository.getCategories()
                .flatMap(this::continueWithList);

    }

    /**
     * The list contents are ignored; each list emitted by the source becomes one emission of this
     * task.
     */
    private ObservableSource continueWithList(List list) throws Exception {

        return Observable.just(this);
    }
}
