/*
 * Drives the screen that shows a single proposal and its reply, and lets the user rate that reply.
 * init reads the proposal id from the Intent and asks the view to load its detail. The view passes
 * the loaded list back to initUiData, which fills the fields and sets whether the rating bar can
 * be edited. submitRating and submitRatingSuccess reuse the stored id. After a successful rating
 * the detail is requested again, so the screen rebuilds from the server's new data.
 */
package tw.solvetro.android.ui.Aika.Presenter.Impl;

import android.content.Intent;

import java.math.BigDecimal;
import java.util.List;

import tw.solvetro.android.bean.AikaReplyBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.Aika.Presenter.ReplyDetailPresenter;
import tw.solvetro.android.ui.Aika.View.ReplyDetailView;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

public class ReplyDetailPresenterImpl implements ReplyDetailPresenter {
    private ReplyDetailView mView;

    private CommunityModel communityModel;
    /**
     * Set only in init, so submitRating sent before init passes a null id.
     */
    private String id;

    public ReplyDetailPresenterImpl(ReplyDetailView mView) {
        this.mView = mView;
        communityModel=new CommunityModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // The caller must put the proposal id under the extra key "Id".
        id = intent.getStringExtra("Id");
        if (BaseUtils.isEmpty(id)) {
            mView.showMsg("数据错误!");
        } else {
            CommunityBean community=communityModel.getCommunity();
            if(community==null){
                mView.showMsg("数据错误!");
            }else {
                mView.getReplyDetail(community.getId(),id);
            }
        }
    }

    @Override
    public void initUiData(List<AikaReplyBean> replyList) {
        // Only the first element is displayed, and any further entries are ignored.
        if (replyList == null || replyList.size() == 0) {
            mView.showMsg("数据错误!");
        } else {
            AikaReplyBean bean=replyList.get(0);
            if(bean==null){
                mView.showMsg("数据错误!");
            }else {
                mView.setSubmitDate(DateUtils.ConvertTime(bean.getIssueDate(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"));
                mView.setSubmitContent(bean.getSuggestionsContent());
                mView.setReplyState(bean.getReplyStats());
                // An empty reply date, content or replier is shown as the placeholder "暂无" instead
                // of a blank field.
                mView.setReplyDate(BaseUtils.isEmpty(bean.getReplyDate())?"暂无":DateUtils.ConvertTime(bean.getReplyDate(),"yyyy/MM/dd HH:mm:ss","yyyy-MM-dd HH:mm:ss"));
                mView.setReplyContent(BaseUtils.isEmpty(bean.getReplyContent())?"暂无":bean.getReplyContent());
                mView.setReplyPeople(BaseUtils.isEmpty(bean.getReplyPeople())?"暂无":bean.getReplyPeople());
                if("已回复".equals(bean.getReplyStats())){
                    mView.setCanSubmit(true);
                }else {
                    mView.setCanSubmit(false);
                }
                // An empty evaluation level counts as "0". It is rounded half-up to one decimal,
                // so "3.45" becomes 3.5. Text that is not numeric makes the BigDecimal constructor
                // throw NumberFormatException.
                BigDecimal bigDecimal =new BigDecimal(BaseUtils.isEmpty(bean.getEvaluationLevel())?"0":bean.getEvaluationLevel());
                float level=bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
                // A positive level means the item is already rated: the bar becomes read-only and
                // submit is turned off. Otherwise the bar is editable and preset to 5, and submit
                // stays open only for a replied proposal.
                if(level>0){
                    mView.setRatingBarIsIndicator(true);
                    mView.setRating(level);
                    mView.setCanSubmit(false);
                }else {
                    mView.setRatingBarIsIndicator(false);
                    mView.setRating(5);
                    mView.setCanSubmit("已回复".equals(bean.getReplyStats()));
                }
            }
        }
    }

    @Override
    public void submitRating(float rating) {
        // Accepts ratings in the range (0, 5]. Math.round turns half stars into whole ones, so 3.5
        // sends 4 and 2.4 sends 2.
        if(rating<=0){
            mView.showMsg("请至少打1分!");
        }else if(rating>5){
            mView.showMsg("数据异常!");
        }else {
            CommunityBean community=communityModel.getCommunity();
            if(community==null){
                mView.showMsg("数据错误!");
            }else {
                mView.submitRating(id,Math.round(rating),community.getId());
            }
        }
    }

    @Override
    public void submitRatingSuccess(String msg) {
        mView.showMsg(msg);
        CommunityBean community=communityModel.getCommunity();
        if(community==null){
            mView.showMsg("数据错误!");
        }else {
            // Reloading the detail makes initUiData see the new positive level, which locks the
            // bar and turns off submit.
            mView.getReplyDetail(community.getId(),id);
        }

    }
}
