/*
 * Shows invited users as data-bound rows, each with an avatar, a name, a label built from the
 * identity code and the phone number, and a remove button. setData replaces the backing list and
 * redraws everything. RecyclerView then calls onCreateViewHolder and onBindViewHolder, which only
 * forward to createBindingViewHolder and bindViewHolder. Pressing a row's remove button passes
 * that row's bean to the OnDeleteClickListener given at construction.
 */
package app.invite;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;

import app.databinding.ItemUserInviteBinding;

import mj.cust.android.R;

import tw.solvetro.android.bean.UserInvite.UserInviteBean;
import tw.solvetro.android.utils.BaseUtils;

public class InviteAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Called with the bean of the row whose remove button was pressed; the adapter does not change
     * its own list when this fires.
     */
    private OnDeleteClickListener listener;

    private List<UserInviteBean> invites = new ArrayList<>();

    public InviteAdapter(Context context, OnDeleteClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and turns null into an empty list so
     * getItemCount and get never see null.
     */
    public void setData(List<UserInviteBean> invites) {
        this.invites = invites == null ? new ArrayList<UserInviteBean>() : invites;
        notifyDataSetChanged();
    }

    /**
     * Inflated without attaching to parent, since RecyclerView adds the row itself; the binding is
     * stored on the holder so bindViewHolder can cast it back.
     */
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ItemUserInviteBinding cardBinding = DataBindingUtil.inflate(inflater, R.layout.item_user_invite, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(cardBinding.getRoot());
        viewHolder.setBinding(cardBinding);
        return viewHolder;
    }

    public void bindViewHolder(BindingViewHolder viewHolder, int position) {
        final ItemUserInviteBinding cardBinding = (ItemUserInviteBinding) viewHolder.getBinding();
        // A null entry still counts as a row, but none of its views are set.
        final UserInviteBean invite = invites.get(position);
        if (invite != null) {
            String name = "";
            // The server's identities 1, 2 and 3 map to owner, family and tenant. 0 and any other
            // value get the unknown label.
            switch (invite.getIdentity()) {
                case 1:
                    // A mobile longer than four characters shows only its last four after the
                    // tail-number text: 0912345678 takes substring(6, 10), giving 5678 and then "
                    // )". Four or fewer characters are shown whole, and an empty mobile adds
                    // nothing after the bracket.
                    name = "业主(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 2:
                    name = "家属(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 3:
                    name = "租户(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 0:
                    name = "未知(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                default:
                    name = "未知(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
            }

            if (!BaseUtils.isEmpty(invite.getUserPic()))
                Picasso.with(context).load(invite.getUserPic()).error(R.mipmap.my_head).into(cardBinding.portrait);
            else {
                // Cancelling first stops a load started for this recycled view's previous bean
                // from replacing the default avatar when it finishes.
                Picasso.with(context).cancelRequest(cardBinding.portrait);
                cardBinding.portrait.setImageResource(R.mipmap.my_head);
            }
            cardBinding.username.setText(BaseUtils.isEmpty(invite.getName()) ? "无" : invite.getName());
            cardBinding.state.setText(name);
            // Set again on every bind so a recycled button reports the bean it now shows, not the
            // one it was first bound to.
            cardBinding.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(invite);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BindingViewHolder instances.
        bindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(UserInviteBean invite);
    }
}
