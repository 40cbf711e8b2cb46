package us.renbenix.bestie.xiaoc.presenter;

import us.renbenix.bestie.appbase.ILifePresenter;
import us.renbenix.bestie.xiaoc.model.bean.FeedbackBean;

public interface IXiaoCPresenter extends ILifePresenter {


	/**
     * send feedback message to server
     *
     * @param text feedback content
     */
    void sendFeedback(String text);

    /**
     * query feedback from server
     */
    void queryFeedbackFromServer();

    /**
     * re post feedback to server
     *
     * @param feedback feedback to post again
     */
    void rePostFeedback2Server(FeedbackBean feedback);
}
