package garrotro;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import navigation.Navigator;

public final class NavigatorProvider implements c_2<Navigator> {
  public static Navigator create(GarroTro module, RiddleActivity activity) {
    // Static factory; the module builds the navigator from this activity.
    return f_2.e(module.provideNavigator(activity));
  }
}
