package garrotro;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import riddle.RiddleUrlProvider;

public final class RepositoryProvider implements c_2<RiddleUrlProvider> {
  public static RiddleUrlProvider create(GarroTro module, RiddleActivity activity) {
    // Static factory; the module chooses the concrete provider for this activity.
    return f_2.e(module.provideRepository(activity));
  }
}
