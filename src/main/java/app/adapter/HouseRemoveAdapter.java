/*
 * Shows house members as rows with a portrait, a name and a label built from the member's identity
 * and the tail of their mobile. setPresents swaps in a new list and refreshes the whole view.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which inflate
 * the data-bound item layout and fill it from the bean at the given position.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import app.adapter2.BindingViewHolder;
import app.databinding.HouseRemoveItemBinding;

import tw.solvetro.android.bean.HousePresentBean;
import tw.solvetro.android.utils.BaseUtils;

public class HouseRemoveAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    /**
     * Never null once built: the constructor and setPresents both store an empty list in place of
     * null, and the list passed in is kept as given rather than copied.
     */
    private List<HousePresentBean> presents;
    private LayoutInflater inflater;


    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public HouseRemoveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        presents = new ArrayList<>();
    }


    public void setPresents(List<HousePresentBean> list) {
        presents = list == null ? new ArrayList<HousePresentBean>() : list;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        HouseRemoveItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_remove, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        // The binding rides on the holder so bindHolder can cast it back without another view
        // lookup.
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        final HousePresentBean bean = presents.get(position);
        // A null entry sets nothing, so the recycled row keeps whatever it was last bound to.
        if (bean != null) {
            String state;
            // Identity 1, 2 and 3 pick the label prefix and any other value falls to default;
            // cases 2, 3 and default put spaces inside the brackets, while case 1 does not. An
            // empty mobile gives empty brackets, as in "产权人 ()".
            switch (bean.getIdentity()) {
                case 1:
                    // Only the last four characters of the mobile are shown, so "12345678" becomes
                    // "5678". A shorter mobile is shown whole.
                    state = "产权人 (" + (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(Math.max(0, bean.getMobile().length() - 4), bean.getMobile().length())) + ")";
                    break;
                case 2:
                    state = "家属 ( " + (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(Math.max(0, bean.getMobile().length() - 4), bean.getMobile().length())) + " )";
                    break;
                case 3:
                    state = "租户 ( " + (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(Math.max(0, bean.getMobile().length() - 4), bean.getMobile().length())) + " )";
                    break;
                default:
                    state = "未知 ( " + (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(Math.max(0, bean.getMobile().length() - 4), bean.getMobile().length())) + " )";
                    break;
            }

            // The cast holds because createHolder always stores a HouseRemoveItemBinding.
            final HouseRemoveItemBinding binding = (HouseRemoveItemBinding) holder.getBinding();
            // When there is no picture URL, any pending load is cancelled and the default head is
            // shown.
            if (!BaseUtils.isEmpty(bean.getUserPic())) {
                // A failed load shows the default head instead.
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.imHeadPortrait);
            } else {
                Picasso.with(context).cancelRequest(binding.imHeadPortrait);
                binding.imHeadPortrait.setImageResource(R.mipmap.my_head);
            }
            binding.tvUsername.setText(bean.getName());
            binding.tvUserState.setText(state);
        }
    }

    @Override
    public int getItemCount() {
        // Same as presents.size(), with a null list counted as empty.
        return presents == null || presents.size() == 0 ? 0 : presents.size();
    }
}
