/*
 * Lists phone numbers from a string array as dialog_phone rows and passes the number of a tapped
 * row to a PhoneClickListener. setPhones replaces the array and redraws the list. A null array
 * becomes an empty one, so getItemCount can read the length directly. A row whose entry is empty
 * shows blank and ignores taps.
 */
package app.phonelist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.BindingViewHolder;
import app.databinding.DialogPhoneBinding;

import mj.cust.android.R;

import tw.solvetro.android.utils.BaseUtils;

public class PhoneAdapter extends RecyclerView.Adapter{

    private Context context;
    private PhoneClickListener listener;
    private String[] phones;

    public PhoneAdapter(Context context, PhoneClickListener listener){
        this.context = context;
        this.listener = listener;
        // Starts empty so the list can be shown before setPhones is called.
        this.phones = new String[0];
    }

    public void setPhones(String[] phones) {
        this.phones = phones==null? new String[0]:phones;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int itemType) {
        DialogPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_phone, parent, false);
        BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        DialogPhoneBinding binding = (DialogPhoneBinding) holder.getBinding();
        // Final so the click handler below can capture it.
        final String phone = phones[position];
        // An empty entry is not bound, so its row is cleared of the text and click handler that
        // the recycled view last had.
        binding.phoneText.setText("");
        binding.rootLayout.setOnClickListener(null);
        if (!BaseUtils.isEmpty(phone)) {
            binding.phoneText.setText(phone);
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is the one given to the constructor and is not checked for null.
                    listener.onclick(phone);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public interface PhoneClickListener {
        void onclick(String phone);
    }
}
