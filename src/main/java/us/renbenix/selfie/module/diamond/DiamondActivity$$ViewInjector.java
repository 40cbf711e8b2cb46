/*
 * Binds DiamondActivity's button and count text to their layout views by id through
 * findRequiredView, casting each to its field type; reset sets both fields back to null.
 */
package us.renbenix.selfie.module.diamond;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import us.renbenix.camera360.selfie.R;

public class DiamondActivity$$ViewInjector {
  public static void inject(Finder finder, final us.renbenix.selfie.module.diamond.DiamondActivity target, Object source) {
    View view;
    // The quoted field name labels the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.get_diamond, "field 'mGetDiamondBtn'");
    target.mGetDiamondBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.diamond_text, "field 'mDiamondNum'");
    target.mDiamondNum = (TextView) view;
  }

  public static void reset(us.renbenix.selfie.module.diamond.DiamondActivity target) {
    target.mGetDiamondBtn = null;
    target.mDiamondNum = null;
  }
}
