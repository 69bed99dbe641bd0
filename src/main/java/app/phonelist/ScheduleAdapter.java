/*
 * Shows a task's progress steps (ScheduleBean) as item_schedule rows, each with a state, a name, a
 * date, a marker dot and an optional call button. setSchedules marks which entry gets the red dot
 * and then redraws the list. bindHolder picks the row layout from the state text and decides
 * whether to offer a call by comparing the entry's phone with the logged-in user's mobile number
 * from UserModel. Tapping the call button passes the number to a PhoneCallListener, or an array of
 * numbers when the phone field holds several comma-separated ones.
 */
package app.phonelist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.ItemScheduleBinding;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.onlineReport.ScheduleBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ToastUtils;

public class ScheduleAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<ScheduleBean> schedules;
    private PhoneCallListener listener;
    private UserModel userModel;

    public ScheduleAdapter( Context context, PhoneCallListener listener) {
        this.context = context;
        this.schedules = new ArrayList<>();
        this.listener = listener;
        // Created here and read on every bind to fetch the logged-in user.
        this.userModel = new UserModelImpl();
    }

    public void setSchedules(List<ScheduleBean> schedules) {
        // Reassigns only the parameter; null becomes an empty list.
        schedules = schedules==null? new ArrayList<ScheduleBean>():schedules;
        // only the first entry is marked with point type 1
        for (int i=0;i<schedules.size();i++){
            if(i==0){
                // This writes into the caller's beans, so any other holder of the same objects
                // sees the new pointType too.
                schedules.get(i).setPointType(1);
            }else {
                schedules.get(i).setPointType(0);
            }
        }
        // Kept by reference, not copied.
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        ItemScheduleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_schedule, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ItemScheduleBinding binding = (ItemScheduleBinding) holder.getBinding();
        final ScheduleBean schedule = schedules.get(position);
        if (schedule != null) {
            binding.titleText.setText(schedule.getState());
            binding.info.setText(schedule.getName());
            binding.date.setText(schedule.getData());
            // Only the "创建任务" state shows the begin layout; every other state shows the not-begun
            // view.
            if(schedule.getState().equals("创建任务")){
                binding.beginLayout.setVisibility(View.VISIBLE);
                binding.notBeginView.setVisibility(View.GONE);
            }else {
                binding.beginLayout.setVisibility(View.GONE);
                binding.notBeginView.setVisibility(View.VISIBLE);
            }
            // pointType 1, which setSchedules gives only to the first entry, shows the red dot;
            // every other entry shows the blue one.
            if (schedule.getPointType() == 1) {
                binding.blueDot.setVisibility(View.GONE);
                binding.redDot.setVisibility(View.VISIBLE);
            } else {
                binding.blueDot.setVisibility(View.VISIBLE);
                binding.redDot.setVisibility(View.GONE);
            }
            if (!BaseUtils.isEmpty(schedule.getPhone())) {
                UserBean loginUser = userModel.getUser();
                // the call button is hidden when the only number is the logged-in user's own
                if(loginUser==null||schedule.getPhone().contains(",")||!loginUser.getMobile().equals(schedule.getPhone())){
                    binding.phoneImage.setVisibility(View.VISIBLE);
                }else {
                    binding.phoneImage.setVisibility(View.GONE);
                }
            } else {
                binding.phoneImage.setVisibility(View.GONE);
            }
            binding.phoneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!BaseUtils.isEmpty(schedule.getPhone())) {
                        if(schedule.getPhone().contains(",")){
                            // A value such as "a,b" becomes ["a", "b"] and goes to the array
                            // overload; a single number goes to the String overload.
                            listener.onclick(schedule.getPhone().split(","));
                        }else {
                            listener.onclick(schedule.getPhone());
                        }
                    }else {
                        ToastUtils.ToastShow(context,"该用户没有设置电话!");
                    }
                }
            });
        }
        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return schedules == null || schedules.size() == 0 ? 0 : schedules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BindingViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public interface PhoneCallListener {
        void onclick(String phone);
        void onclick(String[] phones);
    }
}
