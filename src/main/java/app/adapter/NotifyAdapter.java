/*
 * Drives one ListView row layout in two modes chosen by type: when type is 2 the rows show market
 * posts from the neighbour list, otherwise they show notices from the notify list. The two lists
 * are kept apart, each with set and add methods and a prepend for notices, so switching type shows
 * the other list without reloading. getView inflates item_notify once per recycled view and lets
 * xUtils fill a NotifyViewHolder kept in the tag. It then shows one section, hides the other and
 * binds. setType does not refresh by itself, so a refresh has to follow a change of type.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.NotifyInfoBean;
import tw.solvetro.android.bean.secondHandMarket.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.CircularImage;

public class NotifyAdapter extends BaseAdapter {
    private Context context;
    private List<NotifyInfoBean> notifies;
    /**
     * Stays null until setNeighbours runs; getCount and getNeighbour treat null as empty, and
     * addNeighbours needs setNeighbours to have been called first.
     */
    private List<NeighbourBean> neighbours;
    /**
     * Starts at 2, so in notice mode rows 0 to 2 never animate; row 3 animates and becomes the new
     * mark, and after that only rows beyond it animate, each once, for the life of the adapter.
     */
    private int lastAnimatedPosition = 2;
    /**
     * Defaults to 0, which selects notice mode; every value other than 2 behaves the same way.
     */
    private int type;


    public NotifyAdapter(Context context) {
        this.context = context;
        notifies = new ArrayList<>();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int getCount() {
        int count = 0;
        // The count comes from whichever list the type selects, and the other list is ignored.
        if (type == 2) {
            if (neighbours != null) {
                count = neighbours.size();
            }
        } else {
            if (notifies != null) {
                count = notifies.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Reads the notice list whatever the type, so in market mode callers use getNeighbour to
        // get the post.
        return getNotify(position);
    }

    public NotifyInfoBean getNotify(int position) {
        // position + 1 <= size means position < size; with 3 notices, position 3 returns null.
        return notifies != null && position + 1 <= notifies.size() ? notifies.get(position) : null;
    }

    public NeighbourBean getNeighbour(int position) {
        return neighbours != null && position + 1 <= neighbours.size() ? neighbours.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyViewHolder holder;
        if (convertView == null) {
            holder = new NotifyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notify, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotifyViewHolder) convertView.getTag();
        }

        if (type == 2) {
            // Both sections are set on every bind because a recycled view may still show the other
            // mode's section.
            holder.marketListLayout.setVisibility(View.VISIBLE);
            holder.notifyLayout.setVisibility(View.GONE);
            NeighbourBean neighbour = neighbours.get(position);
            if (neighbour != null) {
                holder.nicknameText.setText(neighbour.getUserName() + " ");
                holder.marketTimeText.setText(neighbour.getLastEditDate());
                holder.marketTitleText.setText(neighbour.getTitle());
                // A zero price shows a fixed text in place of a figure; any other price is written
                // after the ￥ sign.
                holder.priceText.setText(neighbour.getPrice() == 0 ? "价格面议" : "￥" + neighbour.getPrice());
                holder.qualityText.setText(neighbour.getQuality());

                // Both branches resize to 160 by 160, and with no user picture the bundled head
                // drawable is loaded directly.
                if (!BaseUtils.isEmpty(neighbour.getUserPic())) {
                    Picasso.with(context).load(neighbour.getUserPic())
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.headImage);
                } else {
                    Picasso.with(context).load(R.mipmap.my_head)
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.headImage);
                }

                String images = neighbour.getImages();
                if (!BaseUtils.isEmpty(images)) {
                    holder.marketImagesLayout.setVisibility(View.VISIBLE);
                    // With a comma only the first two parts are shown: "a,b,c" loads a and b and
                    // drops c. A split that yields one part is shown as a single image.
                    String[] imgStr = images.split(",");
                    if (imgStr.length > 1) {
                        //两张
                        holder.marketImage.setVisibility(View.VISIBLE);
                        holder.secondImageFrame.setVisibility(View.VISIBLE);
                        // With two images the first frame gets the left-rounded background, while
                        // the single-image branch uses the fully rounded one.
                        holder.marketImageBg.setBackgroundResource(R.drawable.banner_radius_left);

                        // Each market image is decoded at 400 by 400, with a loading placeholder
                        // and the default drawable on failure.
                        Picasso.with(context).load(imgStr[0]).placeholder(R.mipmap.loading)
                                .rotate(0.0F, 0.0F, 0.0F)
                                .resize(400, 400)
                                .error(R.mipmap.ic_default_adimage)
                                .into(holder.marketImage);

                        Picasso.with(context).load(imgStr[1]).placeholder(R.mipmap.loading)
                                .rotate(0.0F, 0.0F, 0.0F)
                                .resize(400, 400)
                                .error(R.mipmap.ic_default_adimage)
                                .into(holder.secondMarketImage);
                    } else {
                        //一张要显示在第一个banner
                        holder.secondImageFrame.setVisibility(View.GONE);
                        // The second frame is hidden and the first made visible on each bind
                        // because a recycled row may still hold the visibility set for a previous
                        // post.
                        holder.marketImage.setVisibility(View.VISIBLE);
                        holder.marketImageBg.setBackgroundResource(R.drawable.banner_radius);

                        Picasso.with(context).load(imgStr[0]).placeholder(R.mipmap.loading)
                                .rotate(0.0F, 0.0F, 0.0F)
                                .resize(400, 400)
                                .error(R.mipmap.ic_default_adimage)
                                .into(holder.marketImage);
                    }
                } else {
                    //没有图片
                    holder.marketImagesLayout.setVisibility(View.GONE);
                }
            }

        } else {
            //确保NotifyInfoBean类型
            NotifyInfoBean entity = notifies.get(position);

            holder.marketListLayout.setVisibility(View.GONE);
            holder.notifyLayout.setVisibility(View.VISIBLE);
            if (entity != null) {
                holder.titleText.setText(entity.getHeading());
                holder.timeText.setText(entity.getIssueDate());
                // Notice images load at 160 by 120, and the launcher icon is shown when there is
                // no URL or loading fails.
                if (!BaseUtils.isEmpty(entity.getImageUrl())) {
                    Picasso.with(context).load(entity.getImageUrl()).placeholder(R.mipmap.loading)
                            .error(R.mipmap.ic_launcher).resize(160, 120).into(holder.imageView);
                } else {
                    Picasso.with(context).load(R.mipmap.ic_launcher).resize(160, 120).into(holder.imageView);
                }
            }
            // Animate rows that appear below the last animated one
            if (position > lastAnimatedPosition) {
                int anim = position > lastAnimatedPosition ? R.anim.up_from_bottom
                        : R.anim.down_from_top;
                // Only the notice branch animates, so market rows never slide in and never move
                // the mark.
                Animation animation = AnimationUtils.loadAnimation(context, anim);
                convertView.startAnimation(animation);
                lastAnimatedPosition = position;
            }
        }
        return convertView;
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        this.neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        notifyDataSetChanged();
    }

    public void addNeighbours(List<NeighbourBean> neighbours) {
        List<NeighbourBean> list = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;
        // Appends to the list stored by setNeighbours, so the list object passed there grows too.
        this.neighbours.addAll(list);
        notifyDataSetChanged();
    }

    public void setNotifies(List<NotifyInfoBean> notifies) {
        this.notifies = notifies == null ? new ArrayList<NotifyInfoBean>() : notifies;
        notifyDataSetChanged();
    }

    public void addNotifies(List<NotifyInfoBean> notifies) {
        List<NotifyInfoBean> list = notifies == null ? new ArrayList<NotifyInfoBean>() : notifies;
        // Adds the new results after the current notices, keeping the positions of rows already
        // shown.
        this.notifies.addAll(list);
        notifyDataSetChanged();
    }

    public void prependNotifies(List<NotifyInfoBean> notifies) {
        List<NotifyInfoBean> list = notifies == null ? new ArrayList<NotifyInfoBean>() : notifies;
        // Inserts the new notices before all current ones in their given order; e.g. current [c,
        // d] with [a, b] becomes [a, b, c, d], so every earlier row moves down by the number
        // added.
        this.notifies.addAll(0, list);
        notifyDataSetChanged();
    }

    /**
     * Each field is filled by xUtils from its annotated view id in item_notify; notice fields and
     * market fields live in that one layout and are toggled per mode.
     */
    static final class NotifyViewHolder {
        @ViewInject(R.id.tv_title)
        AppCompatTextView titleText;

        @ViewInject(R.id.tv_time)
        AppCompatTextView timeText;

        @ViewInject(R.id.iv_image)
        AppCompatImageView imageView;

        @ViewInject(R.id.ll_notify)
        LinearLayoutCompat notifyLayout;

        @ViewInject(R.id.ll_market_list)
        LinearLayout marketListLayout;

        @ViewInject(R.id.tv_market_title)
        TextView marketTitleText;

        @ViewInject(R.id.tv_price)
        TextView priceText;

        @ViewInject(R.id.tv_quality)
        TextView qualityText;

        @ViewInject(R.id.ll_market_imgs)
        LinearLayout marketImagesLayout;

        @ViewInject(R.id.iv_market_image)
        ImageView marketImage;

        @ViewInject(R.id.view_marketimg)
        View marketImageBg;

        @ViewInject(R.id.fl_image1)
        FrameLayout secondImageFrame;

        @ViewInject(R.id.iv_market_image1)
        ImageView secondMarketImage;

        @ViewInject(R.id.view_marketimg1)
        View secondMarketImageBg;

        @ViewInject(R.id.img_head_market)
        CircularImage headImage;

        @ViewInject(R.id.tv_market_nickname)
        TextView nicknameText;

        @ViewInject(R.id.tv_market_time)
        TextView marketTimeText;
    }
}
