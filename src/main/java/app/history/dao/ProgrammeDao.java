/*
 * Declares the CategorySummary store: a live list of all rows, a one-shot lookup by programme id,
 * and a blocking insert and delete.
 */
package app.history.dao;

import app.model.CategorySummary;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ProgrammeDao {
  Flowable<List<CategorySummary>> getAll();

  Single<List<CategorySummary>> getByProgrammeId(String programmeId);

  long insert(CategorySummary feedCategory);

  int deleteByProgrammeId(String programmeId);
}
