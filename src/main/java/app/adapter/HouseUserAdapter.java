/*
 * Shows house members like the remove list, but each row also has a remove button. The button
 * passes that row's bean to the RemoveListener given to the constructor. setPresents replaces the
 * list and refreshes it. createHolder inflates the data-bound item layout, and bindHolder fills
 * the portrait, name and identity label from the bean at the position.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import app.adapter2.BindingViewHolder;
import app.databinding.HouseUserItemBinding;

import tw.solvetro.android.bean.HousePresentBean;
import tw.solvetro.android.utils.BaseUtils;

public class HouseUserAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    private List<HousePresentBean> presents;
    private LayoutInflater inflater;
    private RemoveListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public HouseUserAdapter(Context context, RemoveListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

        presents = new ArrayList<>();
    }


    public void setPresents(List<HousePresentBean> list) {
        // A null list is swapped for an empty one, so getItemCount and presents.get never see
        // null.
        presents = list == null ? new ArrayList<HousePresentBean>() : list;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        HouseUserItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_user, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // presents.get throws for a position past the list, so the list must only change through
        // setPresents or with a matching notify call.
        final HousePresentBean bean = presents.get(position);
        if (bean != null) {
            String state;
            // Identity 1, 2 and 3 choose the label prefix and other values fall to default.
            switch (bean.getIdentity()) {
                case 1:
                    // A mobile longer than four characters keeps only its last four after the tail
                    // prefix, so "13812345678" gives "产权人(手机尾号5678 )". One of four or fewer is
                    // shown whole without the prefix, so "1234" gives "产权人(1234 )". An empty
                    // mobile gives just "产权人(".
                    state = "产权人(" + (BaseUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"));
                    break;
                case 2:
                    state = "家属(" + (BaseUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"));
                    break;
                case 3:
                    state = "租户(" + (BaseUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"));
                    break;
                default:
                    state = "未知(" + (BaseUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"));
                    break;
            }

            final HouseUserItemBinding binding = (HouseUserItemBinding) holder.getBinding();
            // When there is no picture URL, the portrait shows the default head image.
            if (!BaseUtils.isEmpty(bean.getUserPic())) {
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.imSwipePortrait);
            } else {
                // Cancelling first stops an earlier load for this recycled view from replacing the
                // default head.
                Picasso.with(context).cancelRequest(binding.imSwipePortrait);
                binding.imSwipePortrait.setImageResource(R.mipmap.my_head);
            }
            binding.tvSwipeUsername.setText(bean.getName());
            binding.tvSwipeUserState.setText(state);
            // A new listener is set on every bind so the button captures this row's bean,
            // replacing the one from the row's previous use.
            binding.btRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bean is passed; the adapter does not drop it from presents itself,
                    // so the row stays until the list is changed and the view refreshed.
                    listener.remove(bean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return presents == null || presents.size() == 0 ? 0 : presents.size();
    }

    public interface RemoveListener {
        void remove(HousePresentBean bean);
    }

}
