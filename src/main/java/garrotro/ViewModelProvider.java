package garrotro;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

import navigation.Navigator;
import riddle.RiddleUrlProvider;

public final class ViewModelProvider implements c_2<RiddleViewModel> {
  public static RiddleViewModel create(
      GarroTro module,
      RiddleUrlProvider repository,
      Navigator navigator) {
    // Takes already-built dependencies, so they must be created before the view model.
    return f_2.e(module.provideViewModel(repository, navigator));
  }
}
