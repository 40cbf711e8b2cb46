/*
 * Callbacks through which the home screen receives a home style, an ad record marked as style or
 * not, and a loading request.
 */
package us.renbenix.selfie.module.newhome.view;

import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.selfie.module.newhome.domain.HomeStyle;

/**
 * 首页view
 *
 */
public interface IHomeView {
    void updateHomeStyle(HomeStyle homeStyle);

    void updateAdvData(AdvRecord advItem, boolean isStyle);

    void showLoading();

}
