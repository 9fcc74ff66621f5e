package app.history.dao;

import app.model.CategorySummary;

import ff.h_2;
import ff.s_2;

import java.util.List;

/**
 * insert and deleteByProgrammeId hand back plain long and int values directly.
 */
public interface ProgrammeDao {
  h_2<List<CategorySummary>> getAll();

  s_2<List<CategorySummary>> getByProgrammeId(String programmeId);

  long insert(CategorySummary feedCategory);

  int deleteByProgrammeId(String programmeId);
}
