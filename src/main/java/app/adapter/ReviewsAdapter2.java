/*
 * Lists comments with avatar, nickname, content and time, and hides the like layout and reply
 * count on every row. The delete icon shows only on comments whose user id equals the id of the
 * user returned by UserModelImpl. Long presses and delete taps go to ReviewActionListener with the
 * comment itself. setReviews swaps in a new list, while addReviews appends to the list already
 * held, and both refresh the whole view.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import app.adapter2.BindingViewHolder;
import app.databinding.ItemReviewsBinding;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

/**
 * Des：评论列表的适配器
 */
public class ReviewsAdapter2 extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    private List<ReviewsBean> reviews;
    private ReviewActionListener listener;
    /**
     * Built once in the constructor; getUser is asked again on every bind.
     */
    private UserModel userModel;

    public ReviewsAdapter2(Context context, ReviewActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.reviews = new ArrayList<>();
        this.userModel = new UserModelImpl();
    }

    /**
     * 设置评论列表
     *
     * @param reviews
     */
    public void setReviews(List<ReviewsBean> reviews) {
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
        // The list is kept by reference, so a later addReviews grows the caller's list as well.
        this.reviews = reviews;
        this.notifyDataSetChanged();
    }

    /**
     * 添加列表项
     *
     * @param reviews
     */
    public void addReviews(List<ReviewsBean> reviews) {
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
        // Appends into whatever list object is held, which can be the one passed to setReviews.
        this.reviews.addAll(reviews);
        this.notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reviews, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        final ItemReviewsBinding binding = (ItemReviewsBinding) holder.getBinding();
        final ReviewsBean review = reviews.get(position);
        // The current user is looked up for each row so the delete check follows a change of user.
        final UserBean user = userModel.getUser();
        if (review != null) {
            //设置头像
            if (!BaseUtils.isEmpty(review.getUserPic())) {
                // Decoded to 240 by 240 in RGB_565, which takes 2 bytes per pixel against 4 for
                // ARGB_8888. NO_CACHE skips the memory cache and NO_STORE keeps the result out of
                // it, so every bind decodes again.
                Picasso.with(context)
                        .load(review.getUserPic())
                        .resize(240, 240)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.my_head)
                        .into(binding.headImage);
            } else {
                // Without a URL the default head still goes through Picasso with the same size and
                // settings.
                Picasso.with(context)
                        .load(R.mipmap.my_head)
                        .resize(240, 240)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .error(R.mipmap.my_head)
                        .into(binding.headImage);
            }
            //设置昵称
            binding.nickname.setText(review.getUserName());
            //设置评论内容
            binding.contentReview.setText(review.getContent());
            //设置评论时间
            binding.timeReview.setText(review.getPubDate());

            //设置回复数量
            binding.followCount.setText(review.getFollowCount() + "回复");

            if (user.getId().equals(review.getUserId())) {//用户判断
                binding.deleteReview.setVisibility(View.VISIBLE);
            } else {
                binding.deleteReview.setVisibility(View.GONE);
            }
            // Hidden on every bind, so a recycled row never shows them.
            binding.zanLayout.setVisibility(View.GONE);
            binding.followCount.setVisibility(View.GONE);
            //长按事件
            binding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickLister(review, binding.rootLayout);
                    // Returning true consumes the long press, so no click fires when the finger
                    // lifts.
                    return true;

                }
            });

            //删除评论
            binding.deleteReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter hands over the comment and leaves removing it to the listener.
                    listener.onDeleteClick(review);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Same as reviews.size(), with a null list counted as zero.
        return reviews == null || reviews.size() == 0 ? 0 : reviews.size();
    }

    public void setListener(ReviewActionListener listener) {
        // The row listeners read this field when they fire, so a new listener applies to rows
        // already bound.
        this.listener = listener;
    }

    /**
     * CustomDes：回调接口
     */
    public interface ReviewActionListener {
        void onFollowClick(ReviewsBean review);

        void onAgreeClick(ReviewsBean review, int position);

        void onLongClickLister(ReviewsBean review, View v);

        void onDeleteClick(ReviewsBean review);
    }
}
