/*
 * Binds invited users to item_user_remove rows that show an avatar, a name and an
 * identity-and-phone label, with no click handling. setData swaps in the whole list and redraws.
 * RecyclerView's create and bind callbacks forward to createBindingViewHolder and bindViewHolder.
 * The label for identity 1 uses a different word from InviteAdapter's, while the other codes and
 * the phone formatting match.
 */
package app.invite;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.BindingViewHolder;

import app.databinding.ItemUserRemoveBinding;

import mj.cust.android.R;

import tw.solvetro.android.bean.UserInvite.UserInviteBean;
import tw.solvetro.android.utils.BaseUtils;

/**
 * A read-only version of the invite list: same phone shortening and identity numbering, no delete
 * action.
 */
public class InviteRemoveAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;

    private List<UserInviteBean> invites = new ArrayList<>();

    public InviteRemoveAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(List<UserInviteBean> invites) {
        // Stores the caller's list as is, without copying. A null argument becomes an empty list,
        // so getItemCount returns 0 instead of failing.
        this.invites = invites == null ? new ArrayList<UserInviteBean>() : invites;
        notifyDataSetChanged();
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached, since RecyclerView adds the row to parent itself; the binding is
        // kept on the holder for the cast in bindViewHolder.
        ItemUserRemoveBinding cardBinding = DataBindingUtil.inflate(inflater, R.layout.item_user_remove, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(cardBinding.getRoot());
        viewHolder.setBinding(cardBinding);
        return viewHolder;
    }

    public void bindViewHolder(BindingViewHolder viewHolder, int position) {
        ItemUserRemoveBinding cardBinding = (ItemUserRemoveBinding) viewHolder.getBinding();
        // A null entry occupies a row but leaves its views untouched.
        UserInviteBean invite = invites.get(position);
        if (invite != null) {
            String name = "";
            // The server's numbering, as in InviteAdapter: 1 is property owner, 2 family, 3 tenant.
            // 0 and any other value show the unknown label.
            switch (invite.getIdentity()) {
                case 0:
                    // With a mobile longer than four characters, only the last four follow the
                    // tail-number text: 0912345678 takes substring(6, 10), giving 5678, then a
                    // space and a closing bracket. Shorter numbers appear whole, and an empty one
                    // leaves just the label and the opening bracket.
                    name = "未知(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 1:
                    name = "产权人(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 2:
                    name = "家属(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                case 3:
                    name = "租户(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
                default:
                    name = "未知(" + (BaseUtils.isEmpty(invite.getMobile()) ? "" : (invite.getMobile().length() > 4 ? "手机尾号" + invite.getMobile().substring(invite.getMobile().length() - 4, invite.getMobile().length()) + " )" : invite.getMobile() + " )"));
                    break;
            }

            if (!BaseUtils.isEmpty(invite.getUserPic()))
                Picasso.with(context).load(invite.getUserPic()).error(R.mipmap.my_head).into(cardBinding.imagePortrait);
            else {
                // Dropping any pending Picasso request keeps an avatar load begun for the view's
                // previous bean from overwriting this default image.
                Picasso.with(context).cancelRequest(cardBinding.imagePortrait);
                cardBinding.imagePortrait.setImageResource(R.mipmap.my_head);
            }
            cardBinding.usernameText.setText(BaseUtils.isEmpty(invite.getName()) ? "无" : invite.getName());
            cardBinding.stateText.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only builds BindingViewHolder objects.
        bindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

}
