/*
 * Binds GuideFragment's four view fields to views found by id in a source view, and clears them
 * again. inject uses findRequiredView, which fails with the quoted field name when an id is
 * missing from the layout. reset sets each field to null so the fragment drops its view
 * references. ButterKnife.inject in GuideFragment.onCreateView reaches this class by its name.
 */
package us.renbenix.selfie.module.guide;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import us.renbenix.bestie.widget.loopViewPager.AutoScrollViewPager;
import us.renbenix.bestie.widget.loopViewPager.CirclePageIndicator;
import us.renbenix.bestie.widget.loopViewPager.IconPageIndicator;
import us.renbenix.camera360.selfie.R;

public class GuideFragment$$ViewInjector {

    public static void inject(Finder finder, final us.renbenix.selfie.module.guide.GuideFragment target, Object source) {
        target.mCpiGuideIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.cpi_guide_indicator, "field 'mCpiGuideIndicator'");
        target.mIconPageIndicator = (IconPageIndicator) finder.findRequiredView(source, R.id.ipi_guide_indicator, "field 'mIconPageIndicator'");
        target.mAsvpGuidePager = (AutoScrollViewPager) finder.findRequiredView(source, R.id.asvp_guide_pager, "field 'mAsvpGuidePager'");
        target.mBtnGuideSkip = (TextView) finder.findRequiredView(source, R.id.btn_guide_skip, "field 'mBtnGuideSkip'");
    }

    public static void reset(us.renbenix.selfie.module.guide.GuideFragment target) {
        target.mCpiGuideIndicator = null;
        target.mIconPageIndicator = null;
        target.mAsvpGuidePager = null;
        target.mBtnGuideSkip = null;
    }
}
