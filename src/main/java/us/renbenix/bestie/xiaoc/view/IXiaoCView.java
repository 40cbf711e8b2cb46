/*
 * View contract a presenter calls to update the feedback list, input box and snackbar.
 */
package us.renbenix.bestie.xiaoc.view;

import java.util.List;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.xiaoc.model.bean.XiaoCBean;

public interface IXiaoCView extends IView {
    void updateList(List<XiaoCBean> list);

    void selectLastItem();

    void clearInputText();

    void showSnackbar(String msg);
}
