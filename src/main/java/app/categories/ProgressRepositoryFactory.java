package app.categories;

import cf.c_2;
import cf.f_2;

import progress.ProgressRepository;
import datasource.CategoryDataSourceImpl;

public final class ProgressRepositoryFactory implements c_2<ProgressRepository> {
  /**
   * Static entry that builds the progress repository from the data source's progress DAO.
   */
  public static ProgressRepository provideInstance(CategoriesModule instance,
      CategoryDataSourceImpl dataSource) {
    return f_2.e(instance.provideProgressRepository(dataSource));
  }
}
