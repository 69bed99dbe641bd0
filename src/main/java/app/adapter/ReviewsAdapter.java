/*
 * Binds review beans into data-binding rows showing avatar, nickname, content, time, reply count
 * and a like counter. A delete button appears only on reviews whose user id equals the signed-in
 * user's id from UserModelImpl. The like toggle updates the row at once from per-row local state,
 * then reports the new state to ReviewActionListener. Long press, delete and reply-count taps are
 * likewise forwarded with the review. setReviews replaces the list and addReviews appends to it,
 * each followed by a full refresh.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;
import app.databinding.ItemReviewsBinding;
import mj.cust.android.R;

import tw.solvetro.android.bean.ReviewsBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class ReviewsAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private Context context;
    /**
     * Every row handler calls this without a null check, so it must be set before any row is
     * tapped.
     */
    private ReviewActionListener listener;
    private List<ReviewsBean> reviews;
    private UserModel userModel;


    public ReviewsAdapter(Context context, ReviewActionListener reviewActionListener) {
        this.context = context;
        this.listener = reviewActionListener;
        reviews = new ArrayList<>();
        // Used on each bind to read the current user for the delete-button check.
        userModel = new UserModelImpl();
    }

    public void setReviews(List<ReviewsBean> reviews1) {
        if (reviews1 == null) {
            reviews1 = new ArrayList<>();
        }
        this.reviews = reviews1;
        notifyDataSetChanged();
    }

    /**
     * A null page adds nothing but still triggers a refresh.
     */
    public void addReviews(List<ReviewsBean> reviews1) {
        if (reviews1 == null) {
            reviews1 = new ArrayList<>();
        }

        reviews.addAll(reviews1);
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reviews, parent, false);
        // The binding is stored on the holder so onBindViewHolder can fetch its typed views
        // without findViewById.
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final ItemReviewsBinding binding = (ItemReviewsBinding) holder.getBinding();
        final ReviewsBean review = reviews.get(position);
        final UserBean user = userModel.getUser();
        // setCompoundDrawables draws a drawable within its bounds, which are empty by default;
        // that is why both icons get bounds of their minimum size.
        final Drawable likedIcon = context.getResources().getDrawable(R.mipmap.zan_red);
        /** 这一步必须要做,否则不会显示. */
        likedIcon.setBounds(0, 0, likedIcon.getMinimumWidth(), likedIcon.getMinimumHeight());

        final Drawable unlikedIcon = context.getResources().getDrawable(R.mipmap.zan);
        /** 这一步必须要做,否则不会显示. */
        unlikedIcon.setBounds(0, 0, unlikedIcon.getMinimumWidth(), unlikedIcon.getMinimumHeight());
        if (review != null) {
            // One-element arrays let the anonymous click handler change these values, since
            // captured locals must be effectively final. They live only in this binding, so a
            // later rebind starts again from the bean's values.
            final int[] isAgree = {review.getIsAgree()};
            final int[] agreeCount = {review.getAgreeCount()};

            if (!BaseUtils.isEmpty(review.getUserPic())) {
                // Decodes the avatar at most 240x240 in RGB_565 (2 bytes per pixel instead of 4)
                // and skips Picasso's memory cache for both reading and writing. It never upscales
                // a smaller image and falls back to my_head on failure.
                Picasso.with(context).load(review.getUserPic())
                        .resize(240, 240).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).onlyScaleDown().placeholder(R.mipmap.loading)
                        .error(R.mipmap.my_head).into(binding.headImage);
            } else {
                // Without a URL, the default head goes through the same pipeline, so the row's
                // image is replaced rather than keeping a recycled avatar.
                Picasso.with(context).load(R.mipmap.my_head).resize(240, 240)
                        .config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).onlyScaleDown()
                        .error(R.mipmap.my_head).into(binding.headImage);
            }

            binding.nickname.setText(review.getUserName());
            binding.contentReview.setText(review.getContent());
            binding.timeReview.setText(review.getPubDate());
            binding.followCount.setText(review.getFollowCount() + "回复");

            // Ownership check: a signed-in id "u1" against review userId "u1" shows delete; any
            // other id hides it.
            if (user.getId().equals(review.getUserId())) {
                binding.deleteReview.setVisibility(View.VISIBLE);
            } else {
                binding.deleteReview.setVisibility(View.GONE);
            }


            if (isAgree[0] == 1) {
                binding.zanReview.setText(String.valueOf(agreeCount[0]));
                binding.zanReview.setCompoundDrawables(likedIcon, null, null, null);
            } else {
                binding.zanReview.setText(String.valueOf(agreeCount[0]));
                binding.zanReview.setCompoundDrawables(unlikedIcon, null, null, null);
            }
            binding.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle example: liked with count 8 becomes unliked showing 7, and tapping
                    // again returns to liked and 8. The listener is told the new state only after
                    // the row is updated.
                    if (isAgree[0] == 1) {
                        binding.zanReview.setCompoundDrawables(unlikedIcon, null, null, null);
                        agreeCount[0] = agreeCount[0] - 1;
                        binding.zanReview.setText(String.valueOf(agreeCount[0]));
                        isAgree[0] = 0;

                    } else {
                        binding.zanReview.setCompoundDrawables(likedIcon, null, null, null);
                        agreeCount[0] = agreeCount[0] + 1;
                        binding.zanReview.setText(String.valueOf(agreeCount[0]));
                        isAgree[0] = 1;
                    }
                    listener.onAgreeClick(review, isAgree[0]);
                }
            });
            binding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onLongClickLister(review, binding.rootLayout);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
            binding.deleteReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(review);
                }
            });

            binding.followCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFollowClick(review);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Same result as a plain null check: 0 for a null or empty list, otherwise its size.
        return reviews == null || reviews.size() == 0 ? 0 : reviews.size();
    }

    public void setListener(ReviewActionListener listener) {
        this.listener = listener;
    }

    public interface ReviewActionListener {
        void onAgreeClick(ReviewsBean review, int isAgree);

        void onDeleteClick(ReviewsBean review);

        void onFollowClick(ReviewsBean review);

        void onLongClickLister(ReviewsBean review, View view);
    }
}
